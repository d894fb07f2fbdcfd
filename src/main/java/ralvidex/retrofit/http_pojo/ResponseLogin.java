/*
 * Gson fills these classes from the login reply by matching JSON keys to field names. A key that
 * is missing leaves the field at its default: false, null or 0. The nested User carries the user's
 * SDO rows as Room Sdo entities, ready to store.
 */
package ralvidex.retrofit.http_pojo;

import ralvidex.room.entity.Sdo;

import java.util.List;

/**
 * Body of the login/fame/ call: status, message and the signed-in user with the user's SDOs.
 */
public class ResponseLogin {

    private boolean status;
    private String message;
    private User user;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    /**
     * Signed-in user as the server describes it. Nothing here checks the role or office fields.
     */
    public static class User {
        private int mobineersSSId;
        private String userId;
        private String mobile;
        private String role;
        private String fgSubDivision;
        private String fgDivision;
        private String discom;
        private District district;
        /**
         * Gson builds these Sdo objects through their no-arg constructor and sets them by field
         * name (officeId, shortCode…), not by the Room column names.
         */
        private List<Sdo> sdos;

        public int getMobineersSSId() {
            return mobineersSSId;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRole() {
            return role;
        }

        public String getFgSubDivision() {
            return fgSubDivision;
        }

        public String getFgDivision() {
            return fgDivision;
        }

        public String getDiscom() {
            return discom;
        }

        public District getDistrict() {
            return district;
        }

        public List<Sdo> getSdos() {
            return sdos;
        }
    }

    /**
     * Only the district name is read from the reply.
     */
    public static class District {
        private String name;

        public String getName() {
            return name;
        }
    }
}
