/*
 * Lets the user enter a tip amount, pick one of two payment options and confirm. Confirming with
 * the first option converts the amount to whole hundredths and sends it, with the device's first
 * non-loopback IPv4 address, to the server's order endpoint. The reply is passed through the
 * handler and its XML is flattened into a map, from which a WeChat `PayReq` is built and sent
 * through the WeChat SDK. The second option only checks that an amount was entered and shows a
 * message. `payType` and the two checked flags carry the selection from one click to the next.
 */
package com.lanratix.weitac.user.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.weitac.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.StringReader;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.icon_pay_back)
    ImageView iconPayBack;
    @BindView(R.id.tv_noti)
    TextView tvNoti;
    @BindView(R.id.tv_mon_noti)
    TextView tvMonNoti;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_sum)
    EditText tvSum;
    @BindView(R.id.pay_method)
    TextView payMethod;
    @BindView(R.id.icon_wxpay)
    ImageView iconWxpay;
    @BindView(R.id.tv_wxpay)
    TextView tvWxpay;
    @BindView(R.id.icon_wxpay_go)
    ImageView iconWxpayGo;
    @BindView(R.id.rev_wxpay)
    RelativeLayout revWxpay;
    @BindView(R.id.icon_alipay)
    ImageView iconAlipay;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.icon_alipay_go)
    ImageView iconAlipayGo;
    @BindView(R.id.rev_alipay)
    RelativeLayout revAlipay;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.confirm_Checked)
    Button confirmChecked;

    /**
     * At most one of these two flags is true. Choosing one option clears the other, and tapping
     * the chosen option again clears both.
     */
    private boolean isWxpayChecked = false;
    private boolean isAlipayChecked = false;
    /**
     * 0 means nothing chosen, 1 is set by the `rev_wxpay` row and leads to the WeChat request, and
     * 2 is set by the `rev_alipay` row. The confirm button dispatches on this value.
     */
    private int payType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        // Must come before `setClickListener`, which dereferences the bound views.
        ButterKnife.bind(this);

        initData("");
        setClickListener();
    }

    @Override
    public void initData(String string) {
        super.initData(string);

    }


    @Override
    public void setClickListener() {
        super.setClickListener();
        revWxpay.setOnClickListener(this);
        revAlipay.setOnClickListener(this);
        iconPayBack.setOnClickListener(this);
        confirmChecked.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view!=null) {
            switch (view.getId()) {
                case R.id.icon_pay_back:
                    finish();
                    break;
                case R.id.rev_wxpay:
                    // A second tap on the selected row returns `payType` to 0, so confirming then
                    // asks the user to choose a method.
                    if (isWxpayChecked) {
                        iconWxpayGo.setImageResource(R.drawable.icon_nochecked);
                        payType = 0;
                        isWxpayChecked = false;
                    } else {
                        iconWxpayGo.setImageResource(R.drawable.icon_checked);
                        // Selecting this row also resets the other row's icon, keeping both icons
                        // in step with the flags.
                        iconAlipayGo.setImageResource(R.drawable.icon_nochecked);
                        payType = 1;
                        isWxpayChecked = true;
                        isAlipayChecked=false;
                    }
                    Log.e("xx", "onClick: "+payType );
                    break;
                case R.id.rev_alipay:
                    if (isAlipayChecked) {
                        iconAlipayGo.setImageResource(R.drawable.icon_nochecked);
                        payType = 0;
                        isAlipayChecked = false;
                    } else {
                        iconAlipayGo.setImageResource(R.drawable.icon_checked);
                        iconWxpayGo.setImageResource(R.drawable.icon_nochecked);
                        payType = 2;
                        isAlipayChecked = true;
                        isWxpayChecked = false;
                    }
                    break;
                case R.id.confirm_Checked:
                    switch (payType){
                        case 1:
                            // Looked up before the amount is validated; if no address is found,
                            // the empty string is still sent as `spbill_create_ip`.
                            String ip=getLocalIpAddress();
                            if(TextUtils.isEmpty(tvSum.getText().toString())){
                                toast("请输入打赏金额");
                                return;
                            }else {
                                // 打赏金额，乘以100
                                try {
                                    // Example: "12.345" becomes "1234.5", and cutting at the point
                                    // leaves "1234", so the fraction is dropped, not rounded. "5"
                                    // becomes "500", and "0.001" becomes "0.1", which sends 0.
                                    // Text that `BigDecimal` cannot parse throws
                                    // `NumberFormatException`, caught below.
                                    String strPay = new BigDecimal(tvSum.getText().toString()).movePointRight(2).toPlainString();
                                    String strHead = "";
                                    int k = strPay.indexOf(".");
                                    if(k == -1){
                                        strHead = strPay;
                                    }else{
                                        strHead = strPay.substring(0,k);
                                    }
                                    // Also throws `NumberFormatException` when the hundredths
                                    // exceed the int range. For example, 30000000 gives
                                    // 3000000000, and that case shows the same message as an empty
                                    // amount.
                                    int result = Integer.parseInt(strHead);
                                    // The request is asynchronous, so the IP toast below appears
                                    // before any reply arrives.
                                    sendWxPayRequest("掌上临淄打赏",ip,result+"");
                                    toast("IP:\n"+ip);
                                } catch (NumberFormatException e) {
                                    toast("请输入打赏金额");
                                    return;
                                }
                            }
                            break;
                        // Only checks that the amount text is not empty; no request is sent for
                        // this option.
                        case 2:
                            Log.e("xx", "onClick: "+payType );
                            if(TextUtils.isEmpty(tvSum.getText().toString())){
                                toast("请输入打赏金额");
                                return;
                            }else {
                                toast("支付宝支付");
                            }
                            break;
                        // Reached while `payType` is 0, either because nothing was chosen or
                        // because the chosen row was tapped again.
                        default:
                            toast("请选择打赏方式");
                            break;
                    }
                    break;
            }
        }
        
    }



    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Sends the body, the client IP and the amount in hundredths, a decimal integer string such as
     * "1234", as query parameters of a GET. Only a successful reply continues the flow through the
     * handler. On error the failure is only logged and the user sees nothing further.
     */
    private void sendWxPayRequest(String body,String spbill_create_ip,String total_fee) {
        String urls = UrlConfig.payHost + "/APP/app2/AppWxPay/sendRequest";
        OkHttpUtils
                .get()
                .url(urls)
                .addParams("body", body)
                .addParams("spbill_create_ip", spbill_create_ip)
                .addParams("total_fee", total_fee)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("xx", "onError: "+e );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply travels in the bundle under key "result" with `what` 0,
                        // the only code the handler acts on.
                        Bundle bundle = new Bundle();
                        bundle.putString("result", response);
                        Message message = new Message();
                        message.setData(bundle);
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                });

    }

    // 在主线程处理下单接口返回的结果。
    Handler handler = new Handler() {
        // Runs on the looper of the thread that constructed the activity, so parsing,
        // `payWithWeixin` and its toast all run there.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String result = msg.getData().getString("result");
                Map<String, String> parseMap = parseXmlResult(result);
                payWithWeixin(parseMap);
            }
        }
    };

    // 调用微信支付的方法。
    public void payWithWeixin(Map<String, String> parseMap) {

        IWXAPI api = WXAPIFactory.createWXAPI(this,
                "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        String return_code = parseMap.get("return_code");
        String return_msg = parseMap.get("return_msg");
        String result_code = parseMap.get("result_code");
        // Keeps the first 10 digits of the millisecond clock, which equal whole seconds as long as
        // that clock value has 13 digits.
        String timeStamp = String.valueOf(System.currentTimeMillis()).substring(0, 10); // timeStamp
        // All three values must match exactly. A missing key gives null and fails the check, which
        // is also what happens when parsing returned an empty map.
        if ("SUCCESS".equals(return_code) && "SUCCESS".equals(result_code)
                && "OK".equals(return_msg)) {
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = parseMap.get("mch_id");
            req.nonceStr = parseMap.get("nonce_str");
            req.sign = parseMap.get("sign");
            req.prepayId = parseMap.get("prepay_id");
            req.timeStamp = timeStamp;
            req.packageValue = "Sign=WXPay";
        } else {
            toast("打赏金额不得小于0.01");
        }
        api.sendReq(req);// 发送调用微信
    }

    // 解析xml 返回的是Map
    public Map<String, String> parseXmlResult(String xml) {
        // Only direct children of the root become entries, keyed by tag name with their text as
        // the value. A repeated tag keeps its last value, and elements nested deeper are not
        // descended into. On a parse error the map comes back empty, because entries are added
        // only after `read` succeeds.
        Map<String, String> map = new HashMap<String, String>();
        try {
            SAXReader reader = new SAXReader();
            // 不加载外部实体
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document document = reader.read(new StringReader(xml));
            Element root = document.getRootElement();
            List<Element> list = root.elements();
            for (Element element : list) {
                map.put(element.getName(), element.getText());
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return map;
    }
}
