/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.module;

import java.util.Observable;

import org.json.JSONObject;

public class BaseAdLoader extends Observable {
    private final String type;
    /** -1 while loading, 1 when loaded, 0 when failed. */
    private int adStatus = -1;
    private int biddingECPM;
    private String errorMsg = "";
    private final JSONObject result = new JSONObject();

    public BaseAdLoader(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public int getBiddingECPM() {
        return biddingECPM;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public JSONObject getResult() {
        return result;
    }

    public boolean isNeedReport() {
        return false;
    }

    public boolean isPlatformSupportBidding() {
        return false;
    }

    /** Ends the load with 1 (loaded) or 0 (failed) and the price bid, and tells the observers. */
    protected void onLoadEnd(int adStatus, int biddingECPM) {
        this.adStatus = adStatus;
        this.biddingECPM = biddingECPM;
        setChanged();
        notifyObservers();
    }

    public void biddingSuccess(int price, int secondPrice) {
    }

    public void biddingFail(int price, int secondPrice, int reason) {
    }
}
