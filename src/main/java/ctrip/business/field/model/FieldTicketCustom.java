/*
 * One traveller's names, identity document, birth date, nationality code, gender letter and
 * contact numbers.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 出行人
 */
public class FieldTicketCustom extends FunBusinessBean {
    public String cname;
    public String ename;
    public int idcardType;
    public String idcardNo;
    public String birthDate;
    public int nationality;
    public String contactInfo;
    //F女 M男
    public String gender;
    public String mobileNo;
}
