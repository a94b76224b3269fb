package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects user profile fields and a registration status and reports them in one meUser call to
 * the listener MegoAnalytics held at construction. The constructor and every setter are protected,
 * so only this package can use them. Each setter overwrites its field and returns the builder for
 * chaining, and every value, age included, is a string.
 */
public final class MeUserBuilder {

    private String F_Name, L_Name,Age,Gender,City,Address,Phone_No,Contact_Info,Registration_Status;

    private EventListener listener=null;

    protected  MeUserBuilder() {
        listener=MegoAnalytics.getEventListener();
    }


    protected MeUserBuilder setRegStatus(String regstatus){
        Registration_Status=regstatus;
        return this;
    }

    protected MeUserBuilder setFirstName(String first_Name ){
        F_Name=first_Name;
        return this;
    }

    protected MeUserBuilder setLastName(String last_Name){
        L_Name=last_Name;
        return this;
    }
    protected MeUserBuilder setAge(String age){
        Age=age;
        return this;
    }

    protected MeUserBuilder setGender(String gender){
        Gender=gender;
        return this;
    }

    protected MeUserBuilder setCity(String city){
        City=city;
        return this;
    }

    protected MeUserBuilder setAddress(String address){
        Address=address;
        return this;
    }

    protected MeUserBuilder setPhoneNo(String phoneNo){
        Phone_No=phoneNo;
        return this;
    }
    protected MeUserBuilder setContactInfo(String contactInfo){
        Contact_Info=contactInfo;
        return this;
    }
    public void build(){
        if(listener!=null){
            // Registration status goes first, ahead of the names, and the two trailing flags are
            // always false and true.
            listener.meUser(Registration_Status, F_Name, L_Name, Age, Gender, City, Address, Phone_No, Contact_Info, false, true);
        }

    }

}
