/*
 * Holds one country's code, its Polish and English names and its EU and internal flags, and picks
 * the name that matches the current region language. The two static comparators sort countries by
 * short or full name with a locale-aware collator. getStatus turns the two flags into a customer
 * status.
 */
package com.talronor.erpxt.base.model.customer;

import com.talronor.erpxt.base.model.AggregateRoot;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import app.binding.RegionSettings;

public class Country extends AggregateRoot{
	
	public String Code = "";
	
	public String Name = "";
	public String NameEN = "";
	public Boolean EU = true;
	public Boolean Internal = true;
	public String EUString = "";
	public String FullNamePL = "";
	public String FullNameEN = "";
	
	public Country() {
		
	}
	
	public Country(String code) {
		this();
		
		Code = code;
		Name = "";
	}
	
	/**
	 * Any language other than "pl" falls back to English collation. SECONDARY strength ignores
	 * case but keeps accent differences, so "polska" and "Polska" compare equal. A new Collator is
	 * built for every comparison.
	 */
	public static Comparator byNameComparator = (Comparator<Country>) (country1, country2) ->  {
        
		String name1 = country1.getCountryName();
        String name2 = country2.getCountryName();
        
	    String language = RegionSettings.currentLanguageCode();
        if(!language.equals("pl")) {
        	language = "en";
        }
        
	    Collator collator = Collator.getInstance(new Locale(language));
	    collator.setStrength(Collator.SECONDARY);

	    return collator.compare(name1, name2);
	};
	
	/**
	 * Uses the same collation rules as byNameComparator, applied to the full names.
	 */
	public static Comparator byFullNameComparator = (Comparator<Country>) (country1, country2) ->  {
        
		String name1 = country1.getCountryFullName();
        String name2 = country2.getCountryFullName();
        
	    String language = RegionSettings.currentLanguageCode();
        if(!language.equals("pl")) {
        	language = "en";
        }
        
	    Collator collator = Collator.getInstance(new Locale(language));
	    collator.setStrength(Collator.SECONDARY);

	    return collator.compare(name1, name2);
	};
	
	public String getCountryName() {
		
		String lang = RegionSettings.currentLanguageCode();
		return (lang.equals("pl")) ? Name : NameEN;
	}
	
	public String getCountryFullName() {		
		String lang = RegionSettings.currentLanguageCode();
		return (lang.equals("pl")) ? FullNamePL : FullNameEN;
	}
		
	/**
	 * Internal wins over EU, so a country with both flags true (as a newly built one has) yields
	 * Internal; with both flags false the result is OutsideEU.
	 */
	public CustomerStatus getStatus() {
		
		if(Internal)
			return CustomerStatus.Internal;
		else if(EU)
			return CustomerStatus.EU;
		
		return CustomerStatus.OutsideEU;
	}

	

}
