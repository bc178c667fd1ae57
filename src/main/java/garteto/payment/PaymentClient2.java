package garteto.payment;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.telnono.lib.mpl.view.PaymentSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import garteto.callbacks.AmountCallback;
import garteto.callbacks.CardRemovalCallback;
import garteto.callbacks.DataRemovalCallback;
import garteto.callbacks.StatusCallback;
import garteto.model.ApiResponse;
import garteto.model.CardInfo2;
import garteto.model.ConfigManager;
import garteto.model.ConfirmationData;
import garteto.model.MerchantInfo;
import garteto.model.PayRequestData;
import garteto.model.ResultItem;
import garteto.model.TokenRequestData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentClient2 {
    public static String  billLogoUrl;
    public static String  logoUrl;
    public static String  orgLogoUrl;
    private static PaymentClient2   instance;
    private static String           nonce;
    private static RequestQueue     requestQueue;
    // Counters driving the opaque branch checks below.
    private static int              cursor;
    private static int              offset          = 1;
    private static char[] alphabet = {};
    private static char radix = '\u0005';
    private Context                 context;

    private HashSet<StatusCallback> resultListeners = new HashSet<>();
    private HashSet<CardRemovalCallback> listeners      = new HashSet<>();
    private HashSet<DataRemovalCallback> cardListeners  = new HashSet<>();
    ArrayList<ResultItem> resultItems = new ArrayList<>();

    private PaymentClient2(Context context)
    {
        this.context = context;
    }

    static String storeNonce(String value)
    {
        int i = (cursor + 71);
        offset = i % 128;
        int i2 = i % 2;
        nonce = value;
        int i3 = (offset + 45);
        cursor = i3 % 128;
        if ((i3 % 2 != 0 ? 68 : 89) != 68) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    public static PaymentClient2 getInstance(Context context)
    {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        new StringConstants();
        if (instance == null)
        {
            instance = new PaymentClient2(context);
            int i = (offset + 95);
            cursor = i % 128;
            int i2 = i % 2;
        }
        return instance;
    }

    public static String getBillLogoUrl()
    {
        int i = (offset + 49);
        cursor = i % 128;
        int i2 = i % 2;
        String value = billLogoUrl;
        int i3 = (cursor + 41);
        offset = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 0) {
            ((PaymentClient2) null).baseHashCode();
            return value;
        }
        return value;
    }

    public static String getLogoUrl()
    {
        int i = (offset + 13);
        cursor = i % 128;
        String value;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            value = logoUrl;
            int i2 = 40 / 0;
        } else {
            value = logoUrl;
        }
        return value;
    }

    public static String getNonce()
    {
        int i = (cursor + 71);
        offset = i % 128;
        String value;
        if ((i % 2 == 0 ? 21 : 13) != 13) {
            value = nonce;
            int length = ((Object[]) null).length;
        } else {
            value = nonce;
        }
        int i3 = (offset + 29);
        cursor = i3 % 128;
        if ((i3 % 2 != 0 ? 74 : 9) != 9) {
            int i4 = 77 / 0;
            return value;
        }
        return value;
    }

    public static String getOrgLogoUrl()
    {
        int i = (offset + 47);
        cursor = i % 128;
        String value;
        if ((i % 2 != 0 ? 98 : 43) != 98) {
            value = orgLogoUrl;
        } else {
            value = orgLogoUrl;
            ((PaymentClient2) null).baseHashCode();
        }
        return value;
    }

    public static void initialize(Context paramContext)
    {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(paramContext);
        new StringConstants();
        instance = new PaymentClient2(paramContext);
        int i = (offset + 39);
        cursor = i % 128;
        int i2 = i % 2;
    }

    public final void addListener(CardRemovalCallback paramAmountCallback)
    {
        int i = (offset + 103);
        cursor = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            listeners.add(paramAmountCallback);
        } else {
            listeners.add(paramAmountCallback);
            ((PaymentClient2) null).baseHashCode();
        }
    }

    public final void notifyListeners(final ApiResponse apiResponse, final String message, final int statusCod, final boolean isErr, final int statusCode)
    {
        if (this.listeners != null)
        {
            Iterator<CardRemovalCallback> iterator = this.listeners.iterator();
            while (true)
            {
                boolean hasNext = iterator.hasNext();
                int flag = 53;
                if ((hasNext ? 8 : 53) != 8) {
                    return;
                }
                int i = (cursor + 9);
                offset = i % 128;
                int branch = i % 2 == 0 ? 49 : 37;
                int errorFlag = 0;
                CardRemovalCallback callback;
                dispatch:
                {
                    if (branch != 49) {
                        callback = iterator.next();
                        if (!isErr) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            break dispatch;
                        }
                    } else {
                        callback = iterator.next();
                        int length = ((Object[]) null).length;
                        if (isErr) {
                            break dispatch;
                        }
                    }
                    if (callback != null) {
                        int j = (cursor + 91);
                        offset = j % 128;
                        int k = j % 2;
                        callback.onCardRemoved(apiResponse, message, statusCod);
                        continue;
                    }
                }
                if (!isErr) {
                    errorFlag = 1;
                }
                if (errorFlag != 1 && (callback != null ? 5 : 36) != 36) {
                    int j = (cursor + 117);
                    offset = j % 128;
                    int k = j % 2;
                    callback.onRemovalCode(statusCode);
                }
            }
        }
    }

    public final void removeListener(AmountCallback paramAmountCallback)
    {
        int i = (offset + 95);
        cursor = i % 128;
        int i2 = i % 2;
        this.listeners.remove(paramAmountCallback);
        int j = (offset + 85);
        cursor = j % 128;
        if ((j % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public final void addCardListener(DataRemovalCallback dataRemovalCallback)
    {
        int i = (cursor + 51);
        offset = i % 128;
        int i2 = i % 2;
        cardListeners.add(dataRemovalCallback);
        int j = (cursor + 117);
        offset = j % 128;
        int k = j % 2;
    }

    public final void removeCardListener(DataRemovalCallback paramDataRemovalCallback)
    {
        int i = (cursor + 3);
        offset = i % 128;
        if (i % 2 != 0)
        {
            try
            {
                this.cardListeners.remove(paramDataRemovalCallback);
            } catch (Exception e) {
                return;
            }
        }
        else
        {
            try
            {
                this.cardListeners.remove(paramDataRemovalCallback);
                int j = 36 / 0;
            } catch (Exception e) {
                return;
            }
        }
        int k = (cursor + 107);
        offset = k % 128;
        int l = k % 2;
    }

    public final void notifyCardListeners(final ApiResponse apiResponse, final String message, final int statusCode, final boolean isErr, final int statusCode2, final ArrayList<ResultItem> resultItems)
    {
        int i2 = (offset + 91);
        cursor = i2 % 128;
        int j = i2 % 2;
        if (this.cardListeners != null)
        {
            int i3 = (offset + 5);
            cursor = i3 % 128;
            Iterator<DataRemovalCallback> iterator;
            if ((i3 % 2 != 0 ? 1 : 0) != 1) {
                iterator = this.cardListeners.iterator();
            } else {
                iterator = this.cardListeners.iterator();
                ((PaymentClient2) null).baseHashCode();
            }
            while ((iterator.hasNext() ? 59 : 31) == 59)
            {
                DataRemovalCallback callback = iterator.next();
                if (!isErr && (callback != null ? 98 : 66) != 66)
                {
                    int i4 = (cursor + 31);
                    offset = i4 % 128;
                    int k = i4 % 2;
                    callback.onDataRemoved(apiResponse, message, statusCode, resultItems, isErr, statusCode2);
                    continue;
                }
                if ((isErr ? 22 : 17) != 17)
                {
                    int i5 = (cursor + 61);
                    offset = i5 % 128;
                    int k = i5 % 2;
                    if ((callback != null ? 54 : 69) != 69) {
                        callback.onDataErrorCode(statusCode2);
                    }
                }
            }
        }
    }

    public final void addResultListener(StatusCallback paramStatusCallback)
    {
        int i = (cursor + 21);
        offset = i % 128;
        if (i % 2 == 0)
        {
            boolean contains = this.resultListeners.contains(paramStatusCallback);
            ((PaymentClient2) null).baseHashCode();
            int mark = !contains ? 43 : 65;
            if (mark == 43) {
                this.resultListeners.add(paramStatusCallback);
            }
        }
        else if (!this.resultListeners.contains(paramStatusCallback)) {
            this.resultListeners.add(paramStatusCallback);
        }
        int k = (cursor + 47);
        offset = k % 128;
        if ((k % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        int l = 35 / 0;
    }

    public final void notifyResultListeners(final String status, final String title, final int titleColor, final boolean isErr, final int statusCode)
    {
        if (resultListeners != null)
        {
            int i = (offset + 25);
            cursor = i % 128;
            Iterator<StatusCallback> iterator;
            if (i % 2 != 0) {
                iterator = this.resultListeners.iterator();
                int j = 9 / 0;
            } else {
                iterator = this.resultListeners.iterator();
            }
            while (iterator.hasNext()) {
                StatusCallback callback = iterator.next();
                int flag = 63;
                if (!isErr && (callback != null ? 0 : 1) == 0) {
                    int u = (offset + 63);
                    cursor = u % 128;
                    int w = u % 2;
                    callback.onStatusUpdated(status, title, titleColor);
                    continue;
                }
                if (isErr) {
                    flag = 96;
                }
                if (flag != 96 || (callback != null ? 18 : 76) == 76) {
                    continue;
                }
                int k = (offset + 29);
                cursor = k % 128;
                if (k % 2 != 0) {
                    callback.onStatusErrorCode(statusCode);
                    int someValue = 72 / 0;
                    continue;
                }
                callback.onStatusErrorCode(statusCode);
            }
        }
        int v = (cursor + 67);
        offset = v % 128;
        if (v % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final void requestToken(TokenRequestData tokenRequest)
    {
        JSONObject authentication = new JSONObject();
        try {
            authentication.put("Token", tokenRequest.getToken());
            authentication.put("LibVersion", "2.3.1");
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }

        JsonObjectRequest localObjectRequest = new AppVersionJsonRequest(this, decode("").intern(), authentication,

                new Response.Listener()
                {
                    @Override
                    public final void onResponse(Object tokenResponse)
                    {
                        JSONObject payloadResponse = (JSONObject) tokenResponse;
                        ApiResponse localApiResponse = new ApiResponse();
                        MerchantInfo localMerchantInfo = new MerchantInfo();
                        try {
                            localApiResponse.setMessage(payloadResponse.getString("Message"));
                            localApiResponse.setStatusCode((short) payloadResponse.getInt("Status"));

                            try {
                                JSONObject jsonData = payloadResponse.getJSONObject("Data");
                                try {
                                    storeNonce(jsonData.getString("Nonce"));
                                } catch (Exception localException) {
                                    localMerchantInfo.setNonce("");
                                }
                                localMerchantInfo.setMethodName(jsonData.getString("MethodName"));
                                localMerchantInfo.setRsaPublicKey(jsonData.getString("RsaPublicKey"));
                                localMerchantInfo.setUrl(jsonData.getString("URL"));
                                localMerchantInfo.setAmount(jsonData.getString("Amount"));
                                ConfigManager.getInstance().setAmount(jsonData.getString("Amount"));

                                localMerchantInfo.setShopName(jsonData.getString("EShopName"));
                                ConfigManager.getInstance().setShopName(jsonData.getString("EShopName"));
                                localMerchantInfo.setUtilityTypeId(jsonData.getString("UtilityTypeId"));
                                boolean bool = jsonData.getBoolean("Force4Factor");
                                localMerchantInfo.setForce4Factor(Boolean.valueOf(bool));

                                try {
                                    List<String> listForFourFacBins =
                                            new ArrayList<String>();
                                    JSONArray jsonArrayFourFactorBins =
                                            new JSONArray(jsonData.getString("FourFactorBins"));
                                    int countFourFactorBins = 0;
                                    if (!jsonArrayFourFactorBins.toString().equals("[]")) {
                                        countFourFactorBins = jsonArrayFourFactorBins.length();
                                    }

                                    for (int i = 0; i < countFourFactorBins; i++) {
                                        listForFourFacBins.add(
                                                jsonArrayFourFactorBins.getString(i));
                                    }
                                    localMerchantInfo.setFourFactorBins(listForFourFacBins);
                                } catch (Exception e) {
                                }
                                String strLogoURL = jsonData.getString("LogoURL");

                                logoUrl = strLogoURL;
                                String strURL = jsonData.getString("BillOrgLogoUrl");
                                String arr[] = strURL.split("@@");
                                orgLogoUrl = arr[0];
                                billLogoUrl = arr[1];

                                try {
                                    JSONArray jsonArrayCardLi = new JSONArray(jsonData.getString("CardList"));
                                    int countCard = 0;
                                    if (!jsonArrayCardLi.toString().equals("[]")) {
                                        countCard = jsonArrayCardLi.length();
                                    }
                                    int i = 0;
                                    while ((i < countCard)) {
                                        JSONObject jsonObjectCard = jsonArrayCardLi.getJSONObject(i);
                                        final String strForFormatedCardNo = jsonObjectCard.getString("FormatedCardNo");

                                        if (strForFormatedCardNo != "null") {

                                            CardInfo2 info = new CardInfo2();
                                            info.setCardNumber(jsonObjectCard.getString("CardNumber"));
                                            info.setFormattedCardNo(jsonObjectCard.getString("FormatedCardNo"));
                                            info.setCardToken(jsonObjectCard.getString("CardToken"));
                                            final String strForExpDate = jsonObjectCard.getString("ExpireDate");
                                            if (strForExpDate != "null") {
                                                info.setExpireMonth(jsonObjectCard.getString("ExpireDate").substring(0, 2));
                                                info.setExpireYear(jsonObjectCard.getString("ExpireDate").substring(2, 4));
                                            }

                                            PaymentManager2.savedCards.add(info);
                                            localMerchantInfo.addCard(info);
                                        }
                                        i++;
                                    }
                                } catch (Exception fe) {
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            localApiResponse.setMerchantInfo(localMerchantInfo);
                            notifyListeners(localApiResponse, localApiResponse.getMessage(), localApiResponse.getStatusCode(), false, -1);
                        } catch (Exception localException) {
                            localException.printStackTrace();
                            notifyListeners(null, null, -1, true, 1001);
                        }
                    }
                },

                new Response.ErrorListener()
                {
                    @Override
                    public final void onErrorResponse(VolleyError paramAnonymousVolleyError)
                    {
                        int i = 0;
                        if ((paramAnonymousVolleyError instanceof com.android.volley.TimeoutError)) {
                            i = 2;
                        }
                        else if ((paramAnonymousVolleyError instanceof com.android.volley.NoConnectionError))
                        {
                            i = 1000;
                        }
                        else if ((paramAnonymousVolleyError instanceof com.android.volley.ServerError))
                        {
                            i = 1001;
                        }
                        else if ((paramAnonymousVolleyError instanceof com.android.volley.NetworkError))
                        {
                            i = 1002;
                        }
                        notifyListeners(null, null, -1, true, i);
                    }
                });
        localObjectRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        requestQueue.add(localObjectRequest);
        int i = (cursor + 111);
        offset = i % 128;
        if ((i % 2 == 0 ? 55 : 88) != 88) {
            int j = 2 / 0;
        }
    }

    public final void submitPayment(PayRequestData data, String paramString2, String paramString3, boolean paramBoolean)
    {
        final String url = paramString2 + "/" + paramString3;
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("Token", data.getToken());
            if ((PaymentSession.useCardToken ? '#' : '\023') == '#') {
                localJSONObject.put("CardToken", PaymentSession.cardToken);
            }
            if (paramBoolean) {
                int i = (cursor + 75);
                offset = i % 128;
                if ((i % 2 == 0 ? 24 : 91) != 24) {
                    localJSONObject.put("", paramBoolean);
                } else {
                    localJSONObject.put("", paramBoolean);
                    int k = 42 / 0;
                }
            }
            localJSONObject.put("PayInfo", data.getPayInfo());
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        JsonObjectRequest localObjectRequest = new TokenJsonRequest(this, url, localJSONObject,

                new Response.Listener()
                {
                    @Override
                    public final void onResponse(Object tokenRequest)
                    {
                        JSONObject responseJsn = (JSONObject) tokenRequest;
                        ApiResponse res = new ApiResponse();
                        String message;

                        ConfirmationData payConfirm = new ConfirmationData();
                        try
                        {
                            try
                            {
                                res.setMessage(responseJsn.getString("Message"));
                            } catch (Exception e) {
                                res.setMessage("Message Null");
                            }

                            try
                            {
                                res.setStatusCode((short) responseJsn.getInt("Status"));
                            } catch (Exception e) {
                                res.setStatusCode((short) -1);
                            }

                            try
                            {
                                res.setData(responseJsn.getString("Data"));
                            } catch (Exception e) {
                            }

                            res.setConfirmation(payConfirm);

                            message = res.getMessage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            notifyCardListeners(null, null, -1, true, 1001, resultItems);
                            return;
                        }

                        try {
                            if (res.getStatusCode() == 0)
                            {
                                JSONObject data = responseJsn.getJSONObject("Data");
                                boolean autoConfirm = data.getBoolean("AutoConfirm");
                                PaymentSession.autoConfirm = autoConfirm;
                                resultItems.clear();
                                JSONArray jsonRootObject = null;
                                try {
                                    jsonRootObject = new JSONArray(message);

                                    for (int i = 0; i < jsonRootObject.length(); i++) {
                                        JSONObject jsonObject = jsonRootObject.getJSONObject(i);

                                        ResultItem item = new ResultItem();
                                        item.setKey(jsonObject.getString("key"));
                                        item.setValue(jsonObject.getString("value"));
                                        try {
                                            if (jsonObject.getString("key").equals("")) {
                                                message = jsonObject.getString("value");
                                            }
                                            if (message == null) {
                                                if (res.getStatusCode() != 0) {
                                                    message = "";
                                                } else {
                                                    message = "";
                                                }
                                            }
                                        } catch (Exception Ex) {
                                            if (message == null) {
                                                if (res.getStatusCode() != 0) {
                                                    message = "";
                                                } else {
                                                    message = "";
                                                }
                                            }
                                        }
                                        resultItems.add(item);
                                    }

                                } catch (Exception ex) {
                                    if (res.getStatusCode() != 0) {
                                        message = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647";
                                        ResultItem item = new ResultItem();
                                        item.setKey("");
                                        item.setValue("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647");
                                        resultItems.add(item);
                                    } else {
                                        message = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642";
                                        ResultItem item = new ResultItem();
                                        item.setKey("");
                                        item.setValue("\u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642");
                                        resultItems.add(item);
                                    }
                                }
                            } else {
                                resultItems.clear();
                                ResultItem item = new ResultItem();
                                item.setKey("");
                                item.setValue(res.getMessage());
                                resultItems.add(item);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            notifyCardListeners(res, message, res.getStatusCode(), false, -1, resultItems);
                        } catch (Exception e) {
                        }
                    }
                },

                new Response.ErrorListener()
                {
                    @Override
                    public final void onErrorResponse(VolleyError paramAnonymousVolleyError)
                    {
                        int i = 0;
                        if ((paramAnonymousVolleyError instanceof com.android.volley.TimeoutError)) {
                            i = 2;
                        }
                        else
                        {
                            if ((paramAnonymousVolleyError instanceof com.android.volley.NoConnectionError))
                            {
                                i = 1000;
                            }
                            else if ((paramAnonymousVolleyError instanceof com.android.volley.ServerError))
                            {
                                i = 1001;
                            }
                            else if ((paramAnonymousVolleyError instanceof com.android.volley.NetworkError))
                            {
                                i = 1002;
                            }
                        }
                        notifyCardListeners(null, null, -1, true, i, resultItems);
                    }
                },

                data
               );

        localObjectRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        PaymentClient2.requestQueue.add(localObjectRequest);
        int i = (offset + 69);
        cursor = i % 128;
        int j = i % 2;
    }

    // Decodes character pairs through the alphabet table.
    private static String decode(String str)
    {
        char[] arrayOfChar1;
        char[] arrayOfChar2;
        int i;
        char[] arrayOfChar3;
        int j = (cursor + 67);
        offset = j % 128;
        if ((j % 2 == 0 ? 53 : 18) != 18)
        {
            arrayOfChar1 = str.toCharArray();
            arrayOfChar2 = alphabet;
            i = radix;
            arrayOfChar3 = new char[20];
            arrayOfChar3[108] = ((char)(arrayOfChar1[40] / 69));
        }
        else
        {
            arrayOfChar1 = str.toCharArray();
            arrayOfChar2 = alphabet;
            i = radix;
            arrayOfChar3 = new char[39];
            arrayOfChar3[38] = ((char)(arrayOfChar1[38] - 33));
        }
        int k = (offset + 75);
        cursor = k % 128;
        int m = k % 2;
        for (int l = 0; l < 38; l += 2)
        {
            int n = (offset + 1);
            cursor = n % 128;
            int i1 = n % 2;
            int i2 = arrayOfChar1[l];
            int i3 = arrayOfChar1[(l + 1)];
            if (i2 != i3) {
                int i4 = i2 / i;
                int i5 = i2 % i;
                int i6 = i3 / i;
                int i7 = i3 % i;
                if (i5 == i7) {
                    int i8 = (offset + 97);
                    cursor = i8 % 128;
                    int i9 = i8 % 2;
                    int i10 = (i4 + i - 1) % i;
                    int i11 = (i6 + i - 1) % i;
                    arrayOfChar3[l] = arrayOfChar2[(i10 * i + i5)];
                    arrayOfChar3[(l + 1)] = arrayOfChar2[(i11 * i + i7)];
                }
                else
                {
                    if (i4 == i6) {
                        int i12 = (i5 + i - 1) % i;
                        int i13 = (i7 + i - 1) % i;
                        arrayOfChar3[l] = arrayOfChar2[(i4 * i + i12)];
                        arrayOfChar3[(l + 1)] = arrayOfChar2[(i6 * i + i13)];
                    }
                    else
                    {
                        arrayOfChar3[l] = arrayOfChar2[(i4 * i + i7)];
                        arrayOfChar3[(l + 1)] = arrayOfChar2[(i6 * i + i5)];
                    }
                }
            }
            else
            {
                arrayOfChar3[l] = ((char)(i2 - 33));
                arrayOfChar3[(l + 1)] = ((char)(i3 - 33));
            }
        }
        return new String(arrayOfChar3);
    }

    private int baseHashCode()
    {
        return super.hashCode();
    }
}
