/*
 * Read-only worker profile with an id, address, cover, name, birthday string, int sex, worker
 * type, an int arriveTime and a float averageScore.
 */
package com.fast.licheng.cloud.http.bean;

public class HwWorkerBean {
    private long id;
    private String address;
    private String coverCover;
    private String name;
    private String birthday;
    private int sex;
    private String workerType;
    private int arriveTime;
    /**
     * As a float, the score keeps about seven significant digits; the class places no bound on its
     * range.
     */
    private float averageScore;

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getCoverCover() {
        return coverCover;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getWorkerType() {
        return workerType;
    }

    public int getArriveTime() {
        return arriveTime;
    }

    public float getAverageScore() {
        return averageScore;
    }
}
