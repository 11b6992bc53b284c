/*
 * Shows a school calendar read from an Excel asset. getCalendarItems fills a map of event text
 * keyed by "MMM-dd" and a set of holiday days. The calendar then shows the selected day's event
 * and reason below it. The activity is also the calendar's day decorator, which dots each day in
 * the holiday set. getCalendarItems must run before the decorator is added and before the first
 * display, because both read what it loads.
 */
package com.peltavio.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.peltavio.R;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class SchoolTimingsActivity extends AppCompatActivity implements DayViewDecorator {

    MaterialCalendarView mcv;
    /**
     * Days whose reason cell is non-empty; shouldDecorate reads it.
     */
    private HashSet<CalendarDay> holidays;
    /**
     * Maps "MMM-dd" to "event,reason", as written by getCalendarItems.
     */
    Map<String,String> dateEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_timings);

        dateEvents=new HashMap<>();
        holidays=new HashSet<>();
        getCalendarItems();
        TextView tv2,tv1,tvAbout;

        mcv =  (MaterialCalendarView) findViewById(R.id.calendarView);
        // The range limits navigation; days outside it can't be reached in the calendar.
        mcv.state().edit()
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .setMinimumDate(CalendarDay.from(2019, 3, 1))
                .setMaximumDate(CalendarDay.from(2020, 2, 31))
                .commit();

        Calendar cal= Calendar.getInstance();
        // The change listener is attached further down, so today's event is looked up and shown
        // explicitly here.
        mcv.setDateSelected(cal.getTime(),true);

        // This pattern must match the date text in the sheet, for example "Jan-05". The key has no
        // year, so a date maps to the same entry in both years. The sheet's month names are English.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMM-dd", Locale.ENGLISH);
        String date1=sdf1.format(cal.getTime());

        String event=dateEvents.get(date1);
        display(event);
        mcv.addDecorator(this);
        // Each selection formats the day back to "MMM-dd" and shows that key's entry, or clears
        // both views when there is none.
        mcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd", Locale.ENGLISH);
                String date2 = sdf.format(date.getDate());

                display(dateEvents.get(date2));
            }
        });

        tv2 = findViewById(R.id.tv2);
        tv1 = findViewById(R.id.tv1);
        tvAbout=findViewById(R.id.tvAbout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");

    }


    public void getCalendarItems()
    {
        // Any read or parse error ends loading with a message. Entries added before the error are kept.
        try (InputStream stream = getAssets().open("YearlyCalendar.xls")) {
            Workbook workbook= Workbook.getWorkbook(stream);
            Sheet sheet = workbook.getSheet(0);
            // st is 0 while a date cell is expected and 1 while an event cell is; flag counts the
            // "Dec-31" rows passed.
            int st=0;int flag=0;
            int n= sheet.getRows();
            int m = sheet.getColumns();

            String date ="";
            for(int i=0;i<n;i++)
            {
                // Columns come in pairs: date cell, then event and reason cells
                for(int j=0;j<4;j+=2)
                {
                    // j=0 reads the date from column 0, and j=2 reads the event from column 2 with
                    // its reason from column 3; column 1 is not read. For example, a row "Jan-05",
                    // …, "Exam", "Holiday" stores "Jan-05" → "Exam,Holiday".
                    Cell cell=sheet.getCell(j,i);
                    if(st==0) {
                        date = date + cell.getContents();
                        st++;
                    }
                    else
                    {
                        String value=cell.getContents()+","+sheet.getCell(j+1,i).getContents();
                        // A repeated key overwrites the earlier entry. The keys have no year, so a
                        // later row with the same month and day replaces an earlier one.
                        dateEvents.put(date,value);
                        // Only rows with a non-empty reason become holidays and get a dot. A date
                        // text that doesn't match the pattern throws ParseException, which ends
                        // loading.
                        if(!sheet.getCell(j+1,i).getContents().equals(""))
                        {
                            String hol=flag==0?"2019-"+date:"2020-"+date;
                            Date date1=new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH).parse(hol);
                            holidays.add(CalendarDay.from(date1));
                        }
                        // Rows up to the "Dec-31" row are given year 2019, and later rows 2020.
                        // For example, "Jan-05" after it becomes "2020-Jan-05".
                        if(date.equalsIgnoreCase("Dec-31"))
                            flag++;
                        date="";
                        st=0;
                    }
                }
            }
            // The input stream is closed by try-with-resources whether loading succeeds or throws.
            workbook.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, R.string.calendar_not_loaded, Toast.LENGTH_LONG).show();
        }
    }

    public void display(String event)
    {
        // A day with no entry gets null here; it becomes empty text so both views are cleared.
        if(event==null)
            event="";
        // Trailing empty parts are dropped by split: "Exam," gives ["Exam"], so the reason view
        // clears, and "," gives an empty array.
        String[] words=event.split(",");
        TextView tv1,tv2;
        tv1=findViewById(R.id.tvSchoolCalendarEvent);
        tv2=findViewById(R.id.tvSchoolCalendarEventReason);

        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        // This is false only for an empty array, such as a row whose event and reason cells were
        // both empty and stored ",".
        if(words.length>0) {
            tv1.setTypeface(typeface1);
            tv1.setText(words[0]);
        }
        else {
            tv1.setText("");
        }
        if(words.length>1)
        {
            tv2.setTypeface(typeface1);
            tv2.setText(words[1]);
        }
        else
            tv2.setText("");
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Called for each visible day. A day is dotted only if it matches one parsed from a
        // holiday row.
        return holidays.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Adds a dot of radius 8 in the primary color to each day shouldDecorate accepted.
        view.addSpan(new DotSpan(8, ContextCompat.getColor(this, R.color.colorPrimary)));
    }
}
