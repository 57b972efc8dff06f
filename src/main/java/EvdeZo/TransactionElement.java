/*
 * Holds one transaction record and serializes it to a flat JSONObject. The record has a source,
 * type, id, name, label and amount, plus optional placement, vendor and partner strings. Three
 * constructors fill progressively more fields, and whatever a constructor does not set stays null.
 * Consent is read once, at construction, from ConsentManager, and only when
 * AnalyticsConfig.trackConsent is on.
 */
package EvdeZo;

import org.json.JSONObject;

import analytics.AnalyticsConfig;
import analytics.ConsentManager;
import strings.StringDecoder;

public class TransactionElement extends JsonElement {
	String source;
	String type;
	String id;
	String name;
	String label;
	double amount;
	String location;
	String campaign;
	String network;
	String region;
	/**
	 * Stays false unless consent tracking was enabled when the object was built. toJSONObject
	 * checks the flag again, so turning tracking on later sends false.
	 */
	boolean consent;
	String vendor;
	String partner;

	/**
	 * Shortest form: location, campaign, network, region, vendor and partner remain null.
	 */
	public TransactionElement(String src, String type, String id, String name, String label, double amount) {

		super();

		this.source = src;

		this.type = type;

		this.id = id;

		this.name = name;

		this.label = label;

		this.amount = amount;

		if (AnalyticsConfig.trackConsent == true)
			this.consent = ConsentManager.hasConsent();
	}

	/**
	 * Adds the four placement fields, while vendor and partner remain null.
	 */
	public TransactionElement(String src, String type, String id, String name, String label, double amount,
			String location, String campaign, String network, String region) {

		super();

		this.source = src;

		this.type = type;

		this.id = id;

		this.name = name;

		this.label = label;

		this.amount = amount;

		this.location = location;

		this.campaign = campaign;

		this.network = network;

		this.region = region;

		if (AnalyticsConfig.trackConsent == true)
			this.consent = ConsentManager.hasConsent();

	}

	/**
	 * Sets every string field of the record.
	 */
	public TransactionElement(String src, String type, String id, String name, String label, double amount,
			String location, String campaign, String network, String region, String vendor, String partner) {

		super();

		this.source = src;

		this.type = type;

		this.id = id;

		this.name = name;

		this.label = label;

		this.amount = amount;

		this.location = location;

		this.campaign = campaign;

		this.network = network;

		this.region = region;

		this.vendor = vendor;

		this.partner = partner;

		if (AnalyticsConfig.trackConsent == true)
			this.consent = ConsentManager.hasConsent();

	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject ob = new JSONObject();
		try {
			// Fields are written in a fixed order inside one try. If any put throws, for example
			// on a NaN or infinite amount, the later fields are skipped and the partial object is
			// returned.
			ob.put(StringDecoder.decode(new byte[] {}, ""), source);
			ob.put(StringDecoder.decode(new byte[] {}, ""), type);
			ob.put(StringDecoder.decode(new byte[] {}, ""), id);
			ob.put(StringDecoder.decode(new byte[] {}, ""), name);
			ob.put(StringDecoder.decode(new byte[] {}, ""), label);
			ob.put(StringDecoder.decode(new byte[] {}, ""), amount);
			ob.put(StringDecoder.decode(new byte[] {}, ""), location);
			ob.put(StringDecoder.decode(new byte[] {}, ""), campaign);
			ob.put(StringDecoder.decode(new byte[] {}, ""), network);
			ob.put(StringDecoder.decode(new byte[] {}, ""), region);

			ob.put(StringDecoder.decode(new byte[] {}, ""), vendor);
			ob.put(StringDecoder.decode(new byte[] {}, ""), partner);

			// the consent flag is only sent when consent tracking is enabled
			if (AnalyticsConfig.trackConsent == true)
				ob.put(StringDecoder.decode(new byte[] {}, ""), consent);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ob;
	}

}
