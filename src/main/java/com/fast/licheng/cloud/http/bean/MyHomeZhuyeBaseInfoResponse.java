/*
 * Holds a user's home-page base info as a Realm model that is also Serializable: extending
 * RealmObject lets Realm persist it, and Serializable allows plain Java serialization. The
 * identity and membership fields are read-only. Garden, livingRoom, homeStore, storageRoom,
 * videoshootType, flag and the two flagByAndroid fields can be overwritten through setters.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;
import java.io.Serializable;

public class MyHomeZhuyeBaseInfoResponse extends RealmObject implements Serializable {
    private long userId;
    private String name;
    private String head;
    private int sex;
    private int proType;
    private long houseNumber;
    private int user_ce;
    private int isGoodNumber;
    private int isNewUser;
    /**
     * The current, old and initiator membership levels are stored side by side; nothing in this
     * class derives one from another, so each is read exactly as stored.
     */
    private int membershipLevel;
    private int oldMembershipLevel;
    private int initiatorMembershipLevel;
    private int workQualifications;
    private int isSpokesman;
    private String spokesmanName;
    private int garden;
    private int livingRoom;
    private int homeStore;
    private int storageRoom;
    private int videoshootType;
    private int flag;
    private int flagByAndroid;
    private int flagByAndroidJisu;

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

    public int getProType() {
        return proType;
    }

    public long getHouseNumber() {
        return houseNumber;
    }

    public int getUser_ce() {
        return user_ce;
    }

    public int getIsGoodNumber() {
        return isGoodNumber;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getMembershipLevel() {
        return membershipLevel;
    }

    public int getOldMembershipLevel() {
        return oldMembershipLevel;
    }

    public int getInitiatorMembershipLevel() {
        return initiatorMembershipLevel;
    }

    public int getWorkQualifications() {
        return workQualifications;
    }

    public int getIsSpokesman() {
        return isSpokesman;
    }

    public String getSpokesmanName() {
        return spokesmanName;
    }

    public int getGarden() {
        return garden;
    }

    /**
     * Each setter in this group assigns the given int as is, with no range check. Because an
     * unassigned int also reads as 0, a stored 0 cannot be told apart from a field that was never
     * set.
     */
    public void setGarden(int garden) {
        this.garden = garden;
    }

    public int getLivingRoom() {
        return livingRoom;
    }

    public void setLivingRoom(int livingRoom) {
        this.livingRoom = livingRoom;
    }

    public int getHomeStore() {
        return homeStore;
    }

    public void setHomeStore(int homeStore) {
        this.homeStore = homeStore;
    }

    public int getStorageRoom() {
        return storageRoom;
    }

    public void setStorageRoom(int storageRoom) {
        this.storageRoom = storageRoom;
    }

    public int getVideoshootType() {
        return videoshootType;
    }

    public void setVideoshootType(int videoshootType) {
        this.videoshootType = videoshootType;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The flag, flagByAndroid and flagByAndroidJisu fields are independent ints: calling
     * setFlag(1) leaves getFlagByAndroidJisu() returning whatever it held before.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlagByAndroid(int flagByAndroid) {
        this.flagByAndroid = flagByAndroid;
    }

    public int getFlagByAndroidJisu() {
        return flagByAndroidJisu;
    }

    public void setFlagByAndroidJisu(int flagByAndroidJisu) {
        this.flagByAndroidJisu = flagByAndroidJisu;
    }
}
