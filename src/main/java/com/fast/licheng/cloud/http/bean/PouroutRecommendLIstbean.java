/*
 * Wraps a list of recommended users. Each nested PouroutRecommendLIst entry holds a userId, name,
 * head, sex, birthday, proType, houseNumber, three region codes and a gxqm string, all read-only
 * through getters.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class PouroutRecommendLIstbean {
    private List<PouroutRecommendLIst> list;

    /**
     * Returns the list reference itself rather than a copy; it is null until assigned, so
     * iterating it in that state throws NullPointerException.
     */
    public List<PouroutRecommendLIst> getList() {
        return list;
    }

    public static class PouroutRecommendLIst {
        private long userId;
        private String name;
        private String head;
        private int sex;
        /**
         * The birthday is an unparsed String, so this class works out no age or date from it.
         */
        private String birthday;
        private int proType;
        private long houseNumber;
        private int province;
        private int city;
        private int district;
        private String gxqm;

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getProType() {
            return proType;
        }

        public long getHouseNumber() {
            return houseNumber;
        }

        public int getProvince() {
            return province;
        }

        public int getCity() {
            return city;
        }

        public int getDistrict() {
            return district;
        }

        public String getGxqm() {
            return gxqm;
        }
    }
}
