/*
 * Holds identification, address and status data for an entity and derives display values from it:
 * a localized status text, a person-or-business split from KodPodstFormyPrawnej, a padded postal
 * code and a combined street line. Two shared static instances serve as markers and are recognized
 * by reference in IsFakeInstance.
 */
package com.talronor.erpxt.base.model;

import app.util.text.StringChecks;

import app.resources4.ResourceIds;

import app.activity.AppLog;

import app.binding.ResourceUtils;

public class KontrahentGusData {
	/**
	 * Markers are compared by identity; their fields are public and mutable, so a write to one
	 * changes it for every holder.
	 */
	public static KontrahentGusData NotExistent = new KontrahentGusData();
	public static KontrahentGusData ServerMessage = new KontrahentGusData();

	public String
		Nazwa = "",
		Regon = "",
		Nip = "",
		KodPodstFormyPrawnej = "",

		DataRozpoczeciaDzialalnosci,
		DataZakonczeniaDzialalnosci,

		Powiat = "",
		Miejscowosc = "",
		Wojewodztwo = "",
		Poczta,
		KodPocztowy,

		UlicaBezNr,
		NrNieruchomosci,
		NrLokalu,

        StanNaDzien;

	/**
	 * NieIstnieje starts true, so a fresh instance reports notExistingStatus until the flag is
	 * cleared.
	 */
	public boolean
		NieIstnieje = true,
		Wykreslony,
		WLikwidacji,
		WUpadlosci,
		WUpadlosciLikwidacyjnej,
		WUpadlosciUkladowej ;
	public String GusStatus() {
		// Fixed priority: the three bankruptcy flags first, then Wykreslony, WLikwidacji,
		// NieIstnieje. Only the first set flag counts, e.g. Wykreslony and WLikwidacji both true
		// gives deletedStatus; with none set the result is empty.
		if (WUpadlosci)
			return getString(ResourceIds.bankruptcyStatus);
		else if (WUpadlosciLikwidacyjnej)
			return getString(ResourceIds.bankruptcyLiquidationStatus);
		else if (WUpadlosciUkladowej)
			return getString(ResourceIds.bankruptcyArrangementStatus);
		else if (Wykreslony)
				return getString(ResourceIds.deletedStatus);
		else if (WLikwidacji)
				return getString(ResourceIds.liquidationStatus);
		else if (NieIstnieje)
            return getString(ResourceIds.notExistingStatus);

		return "";
	}

	boolean IsFakeInstance() {
		return this == NotExistent || this == ServerMessage;
	}

	public boolean OsobaFizyczna() {
		// True only when the code is exactly "9"; each call also writes a debug log line.
		boolean val = KodPodstFormyPrawnej != null && !StringChecks.isEmpty(KodPodstFormyPrawnej) && KodPodstFormyPrawnej.equals("9");
		AppLog.logDebug("OsobaGFizyczna: " + val + " " + KodPodstFormyPrawnej);
		return val;
	}

	public boolean PodmiotGospodarczy() {
		// Any non-empty code other than "9" counts here; null or empty is neither person nor
		// business.
		boolean val = KodPodstFormyPrawnej != null && !StringChecks.isEmpty(KodPodstFormyPrawnej) && !OsobaFizyczna();
		AppLog.logDebug("PodmiotGospodarczy: " + val + " " + KodPodstFormyPrawnej);
		return val;
	}

	public String getKodPocztowy() {
		// A code with one digit before the dash gets a leading zero: "1-234" (length 5, dash at
		// index 1) becomes "01-234". Anything else, null included, is returned unchanged.
		if(KodPocztowy == null || KodPocztowy.indexOf('-') != 1 || KodPocztowy.length() != 5)
			return KodPocztowy;
		else
			return "0" + KodPocztowy;
	}

	/**
	 * Returns Poczta, not the Miejscowosc field.
	 */
	public String getMiejscowosc() {
		return Poczta;
	}

	public String getUlica() {
        // Needs non-null Miejscowosc and UlicaBezNr. If the town equals Poczta it gives the
        // street, or the town when the street is empty; otherwise it gives "town, street".
        return Miejscowosc.equals(Poczta) ? (UlicaBezNr.isEmpty() ? Miejscowosc : UlicaBezNr) : (UlicaBezNr.isEmpty() ? Miejscowosc : Miejscowosc + ", " + UlicaBezNr);
	}

	

	private String getString(int id) { return ResourceUtils.getResourceString(id); }
}
