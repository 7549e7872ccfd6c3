/*
 * Two product kinds, Product and Service, with the integer codes 0 and 1 used in Gson, in the
 * toInteger and fromInteger converters, and to choose a localized display label.
 */
package com.talronor.erpxt.base.model.product;

import display.DisplayOption;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

import java.io.Serializable;

import app.binding.ResourceUtils;

public enum ProductType implements DisplayOption, Serializable {

    @SerializedName("0")
    Product,
    @SerializedName("1")
    Service;

    /**
     * Any value other than 1, including unknown codes, gives Product.
     */
    public static ProductType fromInteger(int value) {
        switch (value) {
            case 0:
                return Product;
            case 1:
                return Service;
        }

        return Product;
    }

    public static int toInteger(ProductType type) {
        // null maps to 0, which fromInteger reads back as Product.
        if (type == null)
            return 0;

        switch (type) {
            case Product:
                return 0;
            case Service:
                return 1;
        }

        return 0;
    }

    @Override
    public int getDisplayNameResource() {
        switch (this) {
            case Product:
                return ResourceIds.productLabel;
            case Service:
                return ResourceIds.serviceLabel;
        }

        return ResourceIds.serviceLabel;
    }

    @Override
    public int getIntValue() {
        return ProductType.toInteger(this);
    }

    /**
     * Decided through the integer code, so isProduct and isService each match exactly one
     * constant.
     */
    public boolean isProduct() {
        return getIntValue() == 0;
    }

    public boolean isService() {
        return getIntValue() == 1;
    }

    @Override
    public String toString() {

        return ResourceUtils.getResourceString(getDisplayNameResource());
    }

}
