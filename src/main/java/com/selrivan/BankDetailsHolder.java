/*
 * Keeps the form values in static fields that outlive any single screen. Every String starts as
 * empty text rather than null, and verified starts false.
 */
package com.selrivan;

/**
 * Static holder of the bank form: BankDetail fills and restores it, JoinPAHAL's reason choice and
 * Conumer_BankDetails' save read it, and MyApplication.clearBankDetails empties it.
 */
public class BankDetailsHolder {
	static String firstName = "";
	static String middleName = "";
	static String lastName = "";
	static String ifscCode = "";
	static String accountNumber = "";
	static String bankBranch = "";
	static String branchName = "";
	static String phoneNo = "";
	static String accountHolder = "";
	static String chequeNumber = "";
	static String chequeDate = "";
	static String amount = "";
	static String noAadhaarReason = "";
	/**
	 * BankDetailTextWatcher sets this back to false on any IFSC edit.
	 */
	static boolean verified = false;
}
