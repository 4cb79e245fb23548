/*
 * Copies the "consumerDetails" child of a SOAP login result into static string fields that any
 * code in the package can read. Every field follows the same pattern: it tests presence with
 * getPropertySafely, then reads the text with getPropertyAsString. Most fields also treat the text
 * "anyType{}" as absent. Because the fields are static, each call to loadConsumerDetails
 * overwrites the values for every instance, and the last call wins.
 */
package com.selrivan;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;

public class ConsumerDetails {
	/**
	 * Before any load, the first eight fields show " - " and the rest show "-". After a load,
	 * absent consumer fields become " - " and the remaining fields become an empty string.
	 */
	static String consumerName = " - ";
	static String consumerNumber = " - ";
	static String consumerAddress = " - ";
	static String consumerEmail = " - ";
	static String consumerContactType = " - ";
	static String consumerPhone1 = " - ";
	static String consumerPhone2 = " - ";
	static String userId = " - ";
	static String uniqueConsumerId = "-";
	static String aadhaarNumber = "-";
	static String city = "-";
	static String pinCode = "-";
	static String status = "-";
	static String bankName = "-";
	static String bankIfsc = "-";
	static String accountNumber = "-";
	static String aadhaarLinkedToBank = "-";
	static String aadhaarLinkedToLpg = "-";

	/**
	 * Only consumerDetails is read from loginResult. The cast fails with ClassCastException if
	 * that child is not a SoapObject.
	 */
	public void loadConsumerDetails(SoapObject loginResult) {
		SoapObject consumerDetails = (SoapObject) loginResult
				.getProperty("consumerDetails");

		// The null test comes first because the "anyType{}" comparison is made on the string
		// returned by getPropertyAsString. For example, an absent address gives " - ", the text
		// "ANYTYPE{}" also gives " - ", and any other text is stored unchanged.
		if (consumerDetails.getPropertySafely("consumerAddress") == null) {
			consumerAddress = " - ";
		} else if (consumerDetails.getPropertyAsString("consumerAddress")
				.equalsIgnoreCase("anyType{}")) {
			consumerAddress = " - ";
		} else {
			consumerAddress = consumerDetails
					.getPropertyAsString("consumerAddress");
		}

		if (consumerDetails.getPropertySafely("consumerContactType") == null) {
			consumerContactType = " - ";
		} else if (consumerDetails
				.getPropertyAsString("consumerContactType").equalsIgnoreCase(
						"anyType{}")) {
			consumerContactType = " - ";
		} else {
			consumerContactType = consumerDetails
					.getPropertyAsString("consumerContactType");
		}

		if (consumerDetails.getPropertySafely("consumerEmail") == null) {
			consumerEmail = " - ";
		} else if (consumerDetails.getPropertyAsString("consumerEmail")
				.equalsIgnoreCase("anyType{}")) {
			consumerEmail = " - ";
		} else {
			consumerEmail = consumerDetails.getPropertyAsString("consumerEmail");
		}

		if (consumerDetails.getPropertySafely("consumerName") == null) {
			consumerName = " - ";
		} else if (consumerDetails.getPropertyAsString("consumerName")
				.equalsIgnoreCase("anyType{}")) {
			consumerName = " - ";
		} else {
			consumerName = consumerDetails.getPropertyAsString("consumerName");
		}

		if (consumerDetails.getPropertySafely("consumerNumber") == null) {
			consumerNumber = " - ";
		} else if (consumerDetails.getPropertyAsString("consumerNumber")
				.equalsIgnoreCase("anyType{}")) {
			consumerNumber = " - ";
		} else {
			consumerNumber = consumerDetails
					.getPropertyAsString("consumerNumber");
		}

		if (consumerDetails.getPropertySafely("consumerPhone1") == null) {
			consumerPhone1 = " - ";
		} else if (consumerDetails.getPropertyAsString("consumerPhone1")
				.equalsIgnoreCase("anyType{}")) {
			consumerPhone1 = " - ";
		} else {
			consumerPhone1 = consumerDetails.getPropertyAsString("consumerPhone1");
		}

		if (consumerDetails.getPropertySafely("consumerPhone2") == null) {
			consumerPhone2 = " - ";
		} else if (consumerDetails.getPropertyAsString("consumerPhone2")
				.equalsIgnoreCase("anyType{}")) {
			consumerPhone2 = " - ";
		} else {
			consumerPhone2 = consumerDetails.getPropertyAsString("consumerPhone2");
		}

		// There is no "anyType{}" check here or for UniqueConsumerId and AadhaarNumber, so that
		// text would be stored as is. An absent value gives an empty string rather than " - ".
		if (consumerDetails.getPropertySafely("userID") == null) {
			userId = "";
		} else {
			userId = consumerDetails.getPropertyAsString("userID");
		}

		if (consumerDetails.getPropertySafely("UniqueConsumerId") == null) {
			uniqueConsumerId = "";
		} else {
			uniqueConsumerId = consumerDetails
					.getPropertyAsString("UniqueConsumerId");
		}
		// home.hasConsumerId later accepts this id only when it is longer than 15 characters.
		Log.d("appdebug", "uniqueconsumerid=" + uniqueConsumerId);
		System.out.println("uniqueconsumerid==" + uniqueConsumerId);

		if (consumerDetails.getPropertySafely("AadhaarNumber") == null) {
			aadhaarNumber = "";
		} else {
			aadhaarNumber = consumerDetails.getPropertyAsString("AadhaarNumber");
		}

		// City, PinCode, Status, BankName, BankIFSC and AccountNumber all map both an absent value
		// and "anyType{}" to an empty string.
		if (consumerDetails.getPropertySafely("City") == null) {
			city = "";
		} else if (consumerDetails.getPropertyAsString("City").equalsIgnoreCase(
				"anyType{}")) {
			city = "";
		} else {
			city = consumerDetails.getPropertyAsString("City");
		}

		if (consumerDetails.getPropertySafely("PinCode") == null) {
			pinCode = "";
		} else if (consumerDetails.getPropertyAsString("PinCode")
				.equalsIgnoreCase("anyType{}")) {
			pinCode = "";
		} else {
			pinCode = consumerDetails.getPropertyAsString("PinCode");
		}

		if (consumerDetails.getPropertySafely("Status") == null) {
			status = "";
		} else if (consumerDetails.getPropertyAsString("Status").equalsIgnoreCase(
				"anyType{}")) {
			status = "";
		} else {
			status = consumerDetails.getPropertyAsString("Status");
		}
		System.out.println("status==" + status);

		if (consumerDetails.getPropertySafely("BankName") == null) {
			bankName = "";
		} else if (consumerDetails.getPropertyAsString("BankName")
				.equalsIgnoreCase("anyType{}")) {
			bankName = "";
		} else {
			bankName = consumerDetails.getPropertyAsString("BankName");
		}
		System.out.println("bankname==" + bankName);

		if (consumerDetails.getPropertySafely("BankIFSC") == null) {
			bankIfsc = "";
		} else if (consumerDetails.getPropertyAsString("BankIFSC")
				.equalsIgnoreCase("anyType{}")) {
			bankIfsc = "";
		} else {
			bankIfsc = consumerDetails.getPropertyAsString("BankIFSC");
		}

		// The two Aadhaar link flags skip the "anyType{}" check and keep whatever text the service
		// returns.
		if (consumerDetails.getPropertySafely("AadhaarLinkedToBank") == null) {
			aadhaarLinkedToBank = "";
		} else {
			aadhaarLinkedToBank = consumerDetails
					.getPropertyAsString("AadhaarLinkedToBank");
		}
		System.out.println("aadhaarlinkedtobank==" + aadhaarLinkedToBank);

		if (consumerDetails.getPropertySafely("AadhaarLinkedToLPG") == null) {
			aadhaarLinkedToLpg = "";
		} else {
			aadhaarLinkedToLpg = consumerDetails
					.getPropertyAsString("AadhaarLinkedToLPG");
		}
		System.out.println("AadhaarLinkedToLPG==" + aadhaarLinkedToLpg);

		if (consumerDetails.getPropertySafely("AccountNumber") == null) {
			accountNumber = "";
		} else if (consumerDetails.getPropertyAsString("AccountNumber")
				.equalsIgnoreCase("anyType{}")) {
			accountNumber = "";
		} else {
			accountNumber = consumerDetails.getPropertyAsString("AccountNumber");
		}

	}
}
