/*
 * Carries one backend answer: the inherited code and message, plus a nested object with the
 * driver's personal details, driving record, car facts and car ratings, all read through getters.
 */
package com.velreren.nephewcar.entity;

/**
 * A driver's profile and the scores of the car (back/driver/get). sex is "m" or "f".
 */
public class DriverInformation extends BaseHttpBean {
    /**
     * There is no setter; it stays null unless the answer filled it, so check getCode before using
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static, so it can be created without an outer instance; its int fields read 0 and its
     * strings null when left unfilled.
     */
    public static class DataBean {
        private String headUrl;
        private String name;
        private String sex;
        private String familyRegister;
        private String healthCondition;
        /**
         * driveYears and carUseYears are whole numbers held as ints.
         */
        private int driveYears;
        private String driveType;
        private String habit;
        private String carType;
        private int carUseYears;
        /**
         * The three levels are plain ints; this class puts no range on them.
         */
        private int cleanLevel;
        private int airLevel;
        private int equipmentLevel;
        private String trafficAccident;
        private String illegalDrive;
        private String comment;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getFamilyRegister() {
            return familyRegister;
        }

        public String getHealthCondition() {
            return healthCondition;
        }

        public int getDriveYears() {
            return driveYears;
        }

        public String getDriveType() {
            return driveType;
        }

        public String getHabit() {
            return habit;
        }

        public String getCarType() {
            return carType;
        }

        public int getCarUseYears() {
            return carUseYears;
        }

        public int getCleanLevel() {
            return cleanLevel;
        }

        public int getAirLevel() {
            return airLevel;
        }

        public int getEquipmentLevel() {
            return equipmentLevel;
        }

        public String getTrafficAccident() {
            return trafficAccident;
        }

        public String getIllegalDrive() {
            return illegalDrive;
        }

        public String getComment() {
            return comment;
        }
    }
}
