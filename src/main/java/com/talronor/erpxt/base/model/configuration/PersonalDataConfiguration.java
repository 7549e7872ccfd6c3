/*
 * Personal data settings: an integer AnonimizationBlockYears value, plus the inspectorate's name
 * and its address split into postal code, city, street, building and flat.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class PersonalDataConfiguration extends BusinessBase {

    public Integer AnonimizationBlockYears;
    public String InspectorateName;
    public String InspectoratePostalCode;
    public String InspectorateCity;
    public String InspectorateStreet;
    public String InspectorateBuildingNumber;
    public String InspectorateFlatNumber;

}
