/*
 * Search entry with a cname, a code, a data type, and a chain id and name. Nothing here maps
 * dataType or chainId to a meaning; every value is read back exactly as it was set.
 */
package com.taldevex.xbed.bean;

public class SearchListContent {
    private String cname;
    private String code;
    /**
     * dataType and chainId are ints, so both read 0 when unset, while the three string fields read
     * null.
     */
    private int dataType;
    private int chainId;
    private String chainName;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getChainId() {
        return chainId;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }
}
