/*
 * Lets Gson turn a JSON string into a VatRate by treating its text as a rate name and returning
 * what VatRateService.getRateByName finds for it.
 */
package com.talronor.erpxt.base.model.vatrates;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.binding.VatRateService;

public class VatRateDeserializer implements JsonDeserializer<VatRate> {
    @Override
    public VatRate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String vatRateName= json.getAsString();
        return VatRateService.getRateByName(vatRateName);
    }
}
