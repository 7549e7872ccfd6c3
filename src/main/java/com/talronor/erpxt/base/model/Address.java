package com.talronor.erpxt.base.model;

import app.binding.ResourceUtils;
import app.resources4.ResourceIds;

/**
 * A postal address of a customer or of the company.
 */
public class Address extends BusinessBase {
    public String Street;
    public String BuildingNumber;
    public String FlatNumber;
    public String PostalCode;
    public String City;
    public String Province;
    public String Country;
    public String ExtraAddressInfo;

    /**
     * An empty or missing country becomes the default country's name, as Customer.editFromGus
     * sets it.
     */
    public void setDefaultCountryIsEmpty() {
        if (Country == null || Country.isEmpty()) {
            Country = ResourceUtils.getResourceString(ResourceIds.defaultCountryName);
        }
    }
}
