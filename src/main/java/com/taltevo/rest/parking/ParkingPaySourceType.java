/*
 * Lists two payment sources, each pairing a lowercase code with a Chinese description; fromCode
 * maps a code back to its constant.
 */
package com.taltevo.rest.parking;

public enum ParkingPaySourceType {
    APP("app", "APP支付"),
    QRCODE("qrcode", "扫码支付");

    private String code;
    private String desc;
    
    private ParkingPaySourceType(String code, String desc){
        this.code = code;
        this.desc = desc;
    }
    
    public String getCode() {
        return code;
    }
    
    public String getDesc() {
        return desc;
    }
    
    /**
     * Comparison is case-sensitive, so "APP" matches nothing and returns null, as does a null
     * code.
     */
    public static ParkingPaySourceType fromCode(String code) {
        if(code != null) {
            for(ParkingPaySourceType type : ParkingPaySourceType.values()) {
                if(code.equals(type.getCode())) {
                    return type;
                }
            }
        }
        return null;
    }
}
