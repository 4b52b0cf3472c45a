/*
 * Describes one membership with communityId and propertyId longs, an int identity code, and tags
 * and name strings, all read-only through getters.
 */
package com.fast.licheng.cloud.http.bean;

public class JoinCommunityInfo {
    private long communityId;
    private long propertyId;
    private int identity;
    /**
     * Tags arrive as one String, so this class does no splitting of them.
     */
    private String tags;
    private String name;

    public long getCommunityId() {
        return communityId;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public int getIdentity() {
        return identity;
    }

    public String getTags() {
        return tags;
    }

    public String getName() {
        return name;
    }
}
