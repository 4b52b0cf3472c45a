/*
 * Wraps a list of Graffitybean items, where Graffitybean is a nested class with no members.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class GraffityListResponse {
    private List<Graffitybean> list;

    public List<Graffitybean> getList() {
        return list;
    }

    public static class Graffitybean {
    }
}
