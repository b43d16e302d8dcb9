/*
 * Turns the device's infrared emitter into a TV remote. Each remote button sends the IR pattern
 * stored under its own label text. Until a brand's codes have loaded, pressing any of those
 * buttons, or the add button, opens a full-screen brand popup instead. Picking a brand in the
 * popup calls loadIrCodes, which parses that brand's JSON asset into irCodes and sets
 * irCodesLoaded. The popup is built once by showCityPopup and shown again on later presses.
 */
package com.ixsavo.remotecontrolpro.activity;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import com.ixsavo.remotecontrolpro.R;
import app.activity.TransparentStatusActivity;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends TransparentStatusActivity {
    public ImageView addButton;
    public TextView okButton;
    public TextView leftButton;
    public TextView rightButton;
    public TextView upButton;
    public TextView downButton;
    public TextView reduceButton;
    public TextView openButton;
    public TextView enlargeButton;
    public ConstraintLayout cityLayout;
    public PopupWindow popupWindow;
    /**
     * Set only after a whole code file has parsed, and never reset. While it is false, remote
     * buttons open the brand popup.
     */
    public boolean irCodesLoaded;
    public ConsumerIrManager irManager;
    /**
     * Keys are the "function" strings from the loaded JSON. Loading another brand overwrites keys
     * with the same name, and keys that file lacks keep their earlier patterns.
     */
    public HashMap<String, int[]> irCodes = new HashMap<>();

    // The button text is the key of the IR code to send
    public final void bindClick(final TextView textView) {
        // The label is read once, at bind time, so changing the text later does not change which
        // code the button sends.
        final String function = textView.getText().toString();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(irCodesLoaded) {
                    // pattern is null when the loaded file has no entry matching this button's
                    // text, and then nothing is sent.
                    int[] pattern = irCodes.get(function);
                    if (pattern != null) {
                        // Per ConsumerIrManager, 38000 is the carrier frequency in hertz, and the
                        // pattern alternates on and off durations in microseconds.
                        irManager.transmit(38000, pattern);
                    }
                } else  if(popupWindow == null) {
                    showCityPopup();
                }else  {
                    popupWindow.showAsDropDown(cityLayout, 80, 0, 0);
                }
            }
        });
    }
    /**
     * Reads an asset of the form {"ircode":[{"function":...,"irCode":"n,n,..."}]} and converts
     * each entry's comma-separated numbers into an int array keyed by its function name. If the
     * device has no emitter, a toast is shown and nothing is loaded, so the buttons keep opening
     * the popup.
     */
    public void loadIrCodes(String fileName) {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if (!irManager.hasIrEmitter()) {
            Toast.makeText(this, "Your device does not support infrared function", Toast.LENGTH_LONG).show();
            return;
        }

        String codestr = null;
        InputStream is = null;
        try {
            is = getAssets().open(fileName);
            // AppUtils.readString is given the stream and "utf-8"; codestr stays null if opening or
            // reading fails, and the JSONObject constructor below then throws.
            codestr = AppUtils.readString(is, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Runs whether or not open succeeded, so is may still be null here.
            AppUtils.closeQuietly(is);
        }
        try {
            JSONObject result = new JSONObject(codestr);
            JSONArray jsonArray = result.optJSONArray("ircode");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.optJSONObject(i);
                String name = data.optString("function");
                String codeData = data.optString("irCode");
                // For example, "9000,4500,560" splits into three parts and becomes {9000, 4500,
                // 560}.
                String[] dataSplit = codeData.split(",");
                int[] code = new int[dataSplit.length];
                for (int j = 0; j < dataSplit.length; j++) {
                    code[j] = Integer.parseInt(dataSplit[j]);
                }
                // If two entries share a function name, the later one wins.
                irCodes.put(name, code);
            }
            irCodesLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
  /**
   * Inflates the brand list and wraps it in a full-screen PopupWindow. The window is stored in
   * popupWindow so that later presses reuse it rather than inflating again. It is shown anchored
   * to cityLayout, shifted 80 pixels along x.
   */
  public final void showCityPopup(){
      View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_tv, null);

      ImageView iv_back = view.findViewById (R.id.back);
      LinearLayout tv_xiaomi = view.findViewById (R.id.tv_xiaomi);
      LinearLayout tv_huiwei =  view.findViewById (R.id.tv_huiwei);
      LinearLayout tv_apple= view.findViewById (R.id.tv_apple);
      LinearLayout tv_asus= view.findViewById (R.id.tv_asus);
      LinearLayout tv_skyworth = view.findViewById (R.id.tv_skyworth);
      LinearLayout tv_tmbox = view.findViewById (R.id.tv_tmbox);
      LinearLayout tv_zie = view.findViewById (R.id.tv_zie);
      LinearLayout tv_baidu=  view.findViewById (R.id.tv_baidu);

      popupWindow = new PopupWindow (view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
      // Focusable plus outside-touchable lets a touch outside the popup, or the back key, dismiss
      // it.
      popupWindow.setFocusable (true);
      popupWindow.setOutsideTouchable (true);
      popupWindow.showAsDropDown (cityLayout, 80, 0, 0);
      iv_back .setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              popupWindow.dismiss ();
          }
      });
      // Each brand loads its own IR code file from the assets
      tv_xiaomi.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
             loadIrCodes ("610400.json");
              popupWindow.dismiss ();
          }
      });

      tv_huiwei.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              loadIrCodes ("610402.json");
              popupWindow.dismiss ();

          }
      });

      tv_apple.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              loadIrCodes ("610403.json");
              popupWindow.dismiss ();

          }
      });

      tv_asus.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              loadIrCodes ("610404.json");
              popupWindow.dismiss ();

          }
      });

      tv_baidu.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              loadIrCodes ("610405.json");
              popupWindow.dismiss ();

          }
      });

      tv_zie.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              loadIrCodes ("610409.json");
              popupWindow.dismiss ();

          }
      });
      tv_tmbox.setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              loadIrCodes ("610401.json");
              popupWindow.dismiss ();

          }
      });
      tv_skyworth .setOnClickListener (new View.OnClickListener () {
          @Override
          public void onClick(View v) {
              loadIrCodes ("610411.json");
              popupWindow.dismiss ();

          }
      });
  }
    /**
     * Handles the add button, which onCreate registers with the activity as its listener. It opens
     * or reopens the brand popup even after codes have loaded, so the brand can be changed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
           if(popupWindow == null) {
                showCityPopup();
            }else  {
                popupWindow.showAsDropDown(cityLayout, 80, 0, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_main);
        cityLayout = findViewById(R.id.city);
        addButton = findViewById(R.id.add);
        okButton = findViewById(R.id.ok);
        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);
        upButton = findViewById(R.id.up);
        downButton = findViewById(R.id.down);
        reduceButton = findViewById(R.id.reduce);
        openButton = findViewById(R.id.open);
        enlargeButton = findViewById(R.id.enlarge);
        addButton.setOnClickListener(this);
        // The eight remote buttons all share one listener shape, so what each one sends depends
        // only on its label.
        bindClick(okButton);
        bindClick(leftButton);
        bindClick(reduceButton);
        bindClick(rightButton);
        bindClick(upButton);
        bindClick(openButton);
        bindClick(enlargeButton);
        bindClick(downButton);
    }
}
