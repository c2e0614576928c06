/*
 * Binds the two date pickers in onCreate, and the confirm listener reads them only when the button
 * is clicked, so the caller gets whatever the pickers show at that moment.
 */
package org.mitano.xzb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 选择起止日期，以 2100 返回 beginDate、endDate（yyyy-MM-dd）
 */
public class DatePickerActivity extends Activity {
    private DatePicker dpBegin;
    private DatePicker dpEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);
        dpBegin = findViewById(R.id.dpBegin);
        dpEnd = findViewById(R.id.dpEnd);
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("beginDate", format(dpBegin));
                intent.putExtra("endDate", format(dpEnd));
                // The caller must match on result code 2100 rather than RESULT_OK, and both
                // strings ride on this intent as extras.
                setResult(2100, intent);
                finish();
            }
        });
    }

    private static String format(DatePicker picker) {
        // DatePicker months count from 0, hence the + 1, and Locale.US keeps the digits ASCII
        // whatever the device locale; for example, year 2026, month 11, day 24 gives 2026-12-24.
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }
}
