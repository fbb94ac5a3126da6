/*
 * Splash screen that waits three seconds and then routes the user. With no stored token it opens
 * LoginActivity. With a token it loads the saved server address from the "adress" preferences into
 * RequestApi. It then opens MainActivity if that address is non-empty, or LoginActivity otherwise.
 * It finishes itself in every case.
 */
package com.alvatix.xdyg.activity.others;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.alvatix.xdyg.MainActivity;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.MySharedPreference;

public class StartActivity extends AActivity {

    @Override
    public void init() {

    }

    @Override
    public int setlayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler created in onCreate posts to the main thread, so the Runnable runs there 3000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // An empty token, which is also the default when none is stored, counts as not
                // logged in.
                if (MySharedPreference.get("token","",getApplicationContext()).equals("")){
                    Intent intent = new Intent(activity,LoginActivity.class);
                    startActivity(intent);
                }else{
                    SharedPreferences sp = getSharedPreferences("adress", Context.MODE_PRIVATE);
                    // The base URL is set from the stored value before the emptiness check, so it
                    // is applied even when the stored address is empty.
                    RequestApi.setBaseUrl(sp.getString("adress",""));
                    if(sp.getString("adress","")!=null&&!sp.getString("adress","").equals("")){
                        Intent intent = new Intent(activity,MainActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(activity,LoginActivity.class);
                        startActivity(intent);
                    }
                }
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        },3000);
    }
}
