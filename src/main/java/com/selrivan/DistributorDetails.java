/*
 * Holds distributor details from a SOAP response in static fields, so the last loaded values are
 * shared without needing an instance. loadDistributorDetails reads the nested distributorDetails
 * object and assigns every one of the ten fields. Missing or empty SOAP values become a dash
 * placeholder.
 */
package com.selrivan;

import org.ksoap2.serialization.SoapObject;

public class DistributorDetails {

	/**
	 * Static and overwritten on each load; " - " is the value held until loadDistributorDetails
	 * assigns one.
	 */
	static String distributorName = " - ";
	static String distributorAddress = " - ";
	static String distributorEmail = " - ";
	static String distributorContact = " - ";
	static String distributorCity = " - ";
	static String distributorNumber = " - ";
	static String distributorRatingPeriod = " - ";
	static String deliveryClearedUpto = " - ";
	/**
	 * Starts as "-" with no spaces, but a load with this value absent or empty sets it to " - ".
	 */
	static String distributorRating = "-";
	static String newConnectionsPending = "-";
	/**
	 * Every branch assigns its field, so each call replaces all ten values; nothing from a
	 * previous response survives.
	 */
	public void loadDistributorDetails(SoapObject response){
			// All values come from this nested object, not from the top-level response.
			SoapObject myList=(SoapObject) response.getProperty("distributorDetails");

				// "anyType{}" is how an empty SOAP value is rendered as a string
				if(myList.getPropertySafely("distributorAddress")==null){
					distributorAddress = " - ";
				}else if(myList.getPropertyAsString("distributorAddress").equalsIgnoreCase("anyType{}")){
					distributorAddress = " - ";
				}else {
					distributorAddress = myList.getPropertyAsString("distributorAddress");
				}

				if(myList.getPropertySafely("distributorCity")==null){
					distributorCity = " - ";
				}else if(myList.getPropertyAsString("distributorCity").equalsIgnoreCase("anyType{}")){
					distributorCity = " - ";
				}else {
					distributorCity = myList.getPropertyAsString("distributorCity");
				}

				if(myList.getPropertySafely("distributorContact")==null){
					distributorContact = " - ";
				}else if(myList.getPropertyAsString("distributorContact").equalsIgnoreCase("anyType{}")){
					distributorContact = " - ";
				}else {
					distributorContact = myList.getPropertyAsString("distributorContact");
				}

				if(myList.getPropertySafely("distributorEmail")==null){
					distributorEmail = " - ";
				}else if(myList.getPropertyAsString("distributorEmail").equalsIgnoreCase("anyType{}")){
					distributorEmail = " - ";
				}else {
					distributorEmail = myList.getPropertyAsString("distributorEmail");
				}

				if(myList.getPropertySafely("distributorName")==null){
					distributorName = " - ";
				}else if(myList.getPropertyAsString("distributorName").equalsIgnoreCase("anyType{}")){
					distributorName = " - ";
				}else {
					distributorName = myList.getPropertyAsString("distributorName");
				}

				if(myList.getPropertySafely("distributorNumber")==null){
					distributorNumber = " - ";
				}else if(myList.getPropertyAsString("distributorNumber").equalsIgnoreCase("anyType{}")){
					distributorNumber = " - ";
				}else {
					distributorNumber = myList.getPropertyAsString("distributorNumber");
				}

				if(myList.getPropertySafely("distributorRatingPeriod")==null){
					distributorRatingPeriod = " - ";
				}else if(myList.getPropertyAsString("distributorRatingPeriod").equalsIgnoreCase("anyType{}")){
					distributorRatingPeriod = " - ";
				}else {
					distributorRatingPeriod = myList.getPropertyAsString("distributorRatingPeriod");
				}

				if(myList.getPropertySafely("deliveryClearedUpto")==null){
					deliveryClearedUpto = " - ";
				}else if(myList.getPropertyAsString("deliveryClearedUpto").equalsIgnoreCase("anyType{}")){
					deliveryClearedUpto = " - ";
				}else {
					deliveryClearedUpto = myList.getPropertyAsString("deliveryClearedUpto");
				}


				// The fallback here is " - ", which differs from this field's initial "-".
				if(myList.getPropertySafely("distributorRating")==null){
					distributorRating = " - ";
				}else if(myList.getPropertyAsString("distributorRating").equalsIgnoreCase("anyType{}")){
					distributorRating = " - ";
				}else {
					distributorRating = myList.getPropertyAsString("distributorRating");
				}

				// Looked up under the key NewConnectionsPending with a capital N, unlike the field
				// name.
				if(myList.getPropertySafely("NewConnectionsPending")==null){
					newConnectionsPending = " - ";
				}else if(myList.getPropertyAsString("NewConnectionsPending").equalsIgnoreCase("anyType{}")){
					newConnectionsPending = " - ";
				}else {
					newConnectionsPending = myList.getPropertyAsString("NewConnectionsPending");
				}

	}


}
