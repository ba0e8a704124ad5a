/*
 * A plain holder with one field per column, each read and written through a getter and setter
 * pair; the five-argument constructor takes every column, while the two-argument one fills only
 * the in-app name and purchase time.
 */
package ru.renritec.app.model.db;

/**
 * An in-app product the user has bought before, as stored in the PURCHASE_IN_APPS_USED table
 * (columns in {@link PurchaseInAppsUsedDao.Properties}).
 */
public class PurchaseHistoryEntry {

    /**
     * Boxed so it can be null, as it is for an entry made with the two-argument constructor.
     */
    private Long id;
    private String userId;
    private String inappName;
    private long purchaseTime;
    private String extra;

    public PurchaseHistoryEntry(Long id, String userId, String inappName, long purchaseTime, String extra) {
        this.id = id;
        this.userId = userId;
        this.inappName = inappName;
        this.purchaseTime = purchaseTime;
        this.extra = extra;
    }

    /**
     * Leaves id, userId and extra null; a caller that needs the entry tied to a user sets userId
     * afterwards.
     */
    public PurchaseHistoryEntry(String inappName, long purchaseTime) {
        this(null, null, inappName, purchaseTime, null);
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

    public String getInappName() {
        return inappName;
    }

    public void setInappName(String inappName) {
        this.inappName = inappName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
