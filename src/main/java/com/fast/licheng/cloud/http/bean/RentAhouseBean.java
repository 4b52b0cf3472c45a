/*
 * Wraps a list of rental listings. Each nested RentAhouse entry holds ids and region codes, a
 * building address split into house, unit and room parts, layout counts, area, orientation and
 * type codes, an expected price and a payment method. Every value is read-only through a getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class RentAhouseBean {
    private List<RentAhouse> list;

    public List<RentAhouse> getList() {
        return list;
    }

    public static class RentAhouse {
        private long id;
        private long userId;
        private int province;
        private int city;
        private int district;
        private String villageName;
        private String houseNumber;
        /**
         * Each address part pairs a String number with an int code (houseNumber with houseCompany,
         * unitNumber with unitCompany); the class keeps these as separate fields and never joins
         * them into one text.
         */
        private int houseCompany;
        private String unitNumber;
        private int unitCompany;
        private String roomNumber;
        /**
         * The residence, livingRoom and toilet counts are separate ints, and no total room count
         * is derived here.
         */
        private int residence;
        private int livingRoom;
        private int toilet;
        /**
         * The housingArea and expectedPrice fields are doubles with no unit or range fixed by this
         * class, and they read 0.0 when unassigned.
         */
        private double housingArea;
        private int orientation;
        private int roomType;
        private int bedroomType;
        private double expectedPrice;
        private int paymentMethod;
        private int houseCategory;

        public int getHouseCategory() {
            return houseCategory;
        }

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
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

        public String getVillageName() {
            return villageName;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public int getHouseCompany() {
            return houseCompany;
        }

        public String getUnitNumber() {
            return unitNumber;
        }

        public int getUnitCompany() {
            return unitCompany;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public int getResidence() {
            return residence;
        }

        public int getLivingRoom() {
            return livingRoom;
        }

        public int getToilet() {
            return toilet;
        }

        public double getHousingArea() {
            return housingArea;
        }

        public int getOrientation() {
            return orientation;
        }

        public int getRoomType() {
            return roomType;
        }

        public int getBedroomType() {
            return bedroomType;
        }

        public double getExpectedPrice() {
            return expectedPrice;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }
    }
}
