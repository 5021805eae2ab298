/*
 * Shows the theme screen under a toolbar whose back arrow finishes it. It also finishes when the
 * user leaves for another app, and on its second pause it returns result code 1234 with an empty
 * intent before finishing.
 */
package com.evrifen.livewallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.evrifen.livewallpaper.R;

public class ThemeActivity extends TopParentActivity {
    Toolbar toolbar;
    boolean isHomePress;
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        bindView();
        addListener();
    }

    private void addListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void bindView(){
        toolbar=(Toolbar)findViewById(R.id.toolbar_themes_change);
        toolbar.setTitle(R.string.themes);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isHomePress starts false, so the first pause only arms the flag; any later pause reports
        // the result and closes the screen.
        if (isHomePress){
            setResult(1234, new Intent());
            finish();
        }
        isHomePress=true;
    }

    @Override
    protected void onUserLeaveHint() {
        // Called when the user leaves by their own action, such as pressing Home, so the screen is
        // finished instead of left in the back stack.
        super.onUserLeaveHint();
        finish();
    }
}
