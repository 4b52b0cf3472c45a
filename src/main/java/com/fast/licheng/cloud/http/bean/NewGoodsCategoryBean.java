/*
 * Holds a list of goods categories; each nested Category pairs a long id with a categoryName
 * string.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class NewGoodsCategoryBean {
    private List<Category> list;

    public List<Category> getList() {
        return list;
    }

    /**
     * Category's fields have getters only, so the id reads 0 and the name null until assigned.
     */
    public static class Category {
        private long id;
        private String categoryName;

        public long getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
