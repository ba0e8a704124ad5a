/*
 * A mutable purchase record carried through the purchase flow: the full constructor takes every
 * stored column, the four-argument one starts a new purchase, and the flow advances it by changing
 * state and writing it back, as verifyPurchasesVerifyResult does with updatePurchaseItem. Fields
 * keep their snake_case names, and Kotlin callers read them as offer_id, inapp_name and
 * purchase_token through the getters, so renaming an accessor breaks those calls.
 */
package ru.renritec.app.model.db;

import ru.renritec.app.manager.purchase.PurchaseFlowState;

/**
 * A purchase as stored in the PURCHASE_HISTORY table (columns in {@link PurchaseHistoryDao.Properties}).
 * verified and approved are held in memory only: the table has no column for them.
 */
public class PurchaseRecord {

    private Long id;
    private String userId;
    private long offer_id;
    private String inapp_name;
    private String access_type;
    private long pack_id;
    private long purchase_ttl;
    private boolean purchased;
    private boolean renewable;
    private boolean needs_payment;
    private boolean needs_activate;
    /**
     * Null until the store returns a token; the backend verification request sends an empty string
     * in its place.
     */
    private String purchase_token;
    private boolean acknowledged;
    private String price;
    /**
     * A PurchaseFlowState id: the verification pass picks records in
     * STATE_WAITING_FOR_BACKEND_VERIFICATION_START and moves the ones the backend accepts to
     * STATE_WAITING_FOR_BACKEND_APPROVE.
     */
    private int state;
    /**
     * Not constructor parameters, so every record starts with both false, including one rebuilt
     * from a row.
     */
    private boolean verified;
    private boolean approved;

    /**
     * Parameter order differs from the four-argument constructor: offer_id comes before inapp_name
     * here, so the long and the String sit in swapped places.
     */
    public PurchaseRecord(Long id, String userId, long offer_id, String inapp_name, String access_type, long pack_id, long purchase_ttl, boolean purchased, boolean renewable, boolean needs_payment, boolean needs_activate, String purchase_token, boolean acknowledged, String price, int state) {
        this.id = id;
        this.userId = userId;
        this.offer_id = offer_id;
        this.inapp_name = inapp_name;
        this.access_type = access_type;
        this.pack_id = pack_id;
        this.purchase_ttl = purchase_ttl;
        this.purchased = purchased;
        this.renewable = renewable;
        this.needs_payment = needs_payment;
        this.needs_activate = needs_activate;
        this.purchase_token = purchase_token;
        this.acknowledged = acknowledged;
        this.price = price;
        this.state = state;
    }

    /**
     * A new purchase of inapp_name, waiting for the billing response.
     */
    public PurchaseRecord(String inapp_name, String access_type, long offer_id, long pack_id) {
        // Example: PurchaseRecord(sku, type, 5, 7) gives offer_id 5 and pack_id 7, with id,
        // userId, token and price null, ttl 0 and every flag false.
        this(null, null, offer_id, inapp_name, access_type, pack_id, 0L, false, false, false, false, null, false, null,
                PurchaseFlowState.STATE_WAITING_FOR_BILLING_RESPONSE.getId());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(long offer_id) {
        this.offer_id = offer_id;
    }

    public String getInapp_name() {
        return inapp_name;
    }

    public void setInapp_name(String inapp_name) {
        this.inapp_name = inapp_name;
    }

    public String getAccess_type() {
        return access_type;
    }

    public void setAccess_type(String access_type) {
        this.access_type = access_type;
    }

    public long getPack_id() {
        return pack_id;
    }

    public void setPack_id(long pack_id) {
        this.pack_id = pack_id;
    }

    public long getPurchase_ttl() {
        return purchase_ttl;
    }

    public void setPurchase_ttl(long purchase_ttl) {
        this.purchase_ttl = purchase_ttl;
    }

    /**
     * Booleans use get rather than is prefixes, so Kotlin sees them as purchased, renewable and so
     * on.
     */
    public boolean getPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean getRenewable() {
        return renewable;
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    public boolean getNeeds_payment() {
        return needs_payment;
    }

    public void setNeeds_payment(boolean needs_payment) {
        this.needs_payment = needs_payment;
    }

    public boolean getNeeds_activate() {
        return needs_activate;
    }

    public void setNeeds_activate(boolean needs_activate) {
        this.needs_activate = needs_activate;
    }

    public String getPurchase_token() {
        return purchase_token;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public boolean getAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    /**
     * Changes only this object; verifyPurchasesVerifyResult follows it with updatePurchaseItem to
     * store it.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean getApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
