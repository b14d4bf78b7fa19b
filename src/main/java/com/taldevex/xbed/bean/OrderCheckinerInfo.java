/*
 * Mutable record for one lodger: name, mobile, id card, card picture, a main-lodger flag and a
 * lodger id. Equality and hashing use only mobile and name, so two entries with equal mobile and
 * name collapse into one in hash-based collections.
 */
package com.taldevex.xbed.bean;

public class OrderCheckinerInfo{

    private String card_front;

    private String id_card;

    private int is_main;

    private int lodger_id;

    private String mobile;

    private String name;

    public void setCard_front(String card_front){
        this.card_front = card_front;
    }
    public String getCard_front(){
        return this.card_front;
    }
    public void setId_card(String id_card){
        this.id_card = id_card;
    }
    public String getId_card(){
        return this.id_card;
    }
    public void setIs_main(int is_main){
        this.is_main = is_main;
    }
    public int getIs_main(){
        return this.is_main;
    }
    public void setLodger_id(int lodger_id){
        this.lodger_id = lodger_id;
    }
    public int getLodger_id(){
        return this.lodger_id;
    }
    public void setMobile(String mobile){
        this.mobile = mobile;
    }
    public String getMobile(){
        return this.mobile;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }

    @Override
    public boolean equals(Object o){
        if(this == o){
            return true;
        }
        if(o == null || getClass() != o.getClass()){
            return false;
        }

        OrderCheckinerInfo checkinerInfo = (OrderCheckinerInfo) o;

        // Other fields are ignored, so lodgers that differ only in lodger_id are equal. A null
        // mobile or name on this object throws NullPointerException, while a null on the other
        // object just yields false.
        return mobile.equals(checkinerInfo.mobile) && name.equals(checkinerInfo.name);
    }

    @Override
    public int hashCode(){
        // Combines the same two fields as equals, as 31 times the mobile hash plus the name hash,
        // so equal objects hash alike.
        int result = mobile.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

}
