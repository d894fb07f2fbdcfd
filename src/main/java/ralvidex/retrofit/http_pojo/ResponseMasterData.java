/*
 * Gson fills this class from the master data reply: two lists, each item matched to its JSON keys
 * by field name. A list whose key is missing stays null rather than empty, so callers must check
 * for null before iterating.
 */
package ralvidex.retrofit.http_pojo;

import java.util.List;

/**
 * Body of the fgMasterData call: meter makes and supply types.
 */
public class ResponseMasterData {

    private List<MeterMake> meterMakes;
    private List<SupplyType> supplyTypes;

    public List<MeterMake> getMeterMakes() {
        return meterMakes;
    }

    public List<SupplyType> getSupplyTypes() {
        return supplyTypes;
    }

    /**
     * One selectable meter make. discom and displayFlag come as strings, exactly as sent.
     */
    public static class MeterMake {
        private String meterMakeName;
        private String discom;
        private String displayFlag;

        public String getMeterMakeName() {
            return meterMakeName;
        }

        public String getDiscom() {
            return discom;
        }

        public String getDisplayFlag() {
            return displayFlag;
        }
    }

    /**
     * One supply type entry, linked to others through parent and catCode values as the server
     * sends them.
     */
    public static class SupplyType {
        private String code;
        private String name;
        private String type;
        private String parent;
        private String catCode;
        /**
         * The limits are strings, so any numeric range check has to parse them first.
         */
        private String maxLimit;
        private String minLimit;
        private String metric;
        private String supplyType;
        private String phase;
        private String remark;
        /**
         * An int here while MeterMake.displayFlag is a String, so Gson needs a numeric value for
         * this key and the two flags cannot be compared directly.
         */
        private int displayFlag;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getParent() {
            return parent;
        }

        public String getCatCode() {
            return catCode;
        }

        public String getMaxLimit() {
            return maxLimit;
        }

        public String getMinLimit() {
            return minLimit;
        }

        public String getMetric() {
            return metric;
        }

        public String getSupplyType() {
            return supplyType;
        }

        public String getPhase() {
            return phase;
        }

        public String getRemark() {
            return remark;
        }

        public int getDisplayFlag() {
            return displayFlag;
        }
    }
}
