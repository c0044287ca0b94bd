// Stand-in for the Adjust SDK's attribution (an analytics service, not rebuilt here): the campaign details and the backend's attribution response as JSON text.
package com.adjust.sdk;

import java.io.Serializable;

public class AdjustAttribution implements Serializable {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String jsonResponse;
}
