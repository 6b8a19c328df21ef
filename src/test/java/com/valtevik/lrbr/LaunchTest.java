package com.valtevik.lrbr;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.application.MyApplication;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launchLoadsTheRaceAndOpensTheDashboardTabs() throws Exception {
        DashboardActivity dashboard = launch();
        run(500);

        assertEquals(2, MyApplication.getNews().size());
        assertEquals(1, MyApplication.getEvents().size());
        assertEquals(2, MyApplication.getPlace().size());
        assertEquals(1, MyApplication.getPoi().size());
        assertEquals(1, MyApplication.getDocument().size());
        assertEquals(1, MyApplication.getInformationsheets().size());
        assertEquals(2, MyApplication.getStage().size());
        assertEquals("Europe/Madrid", MyApplication.getClimates().get(0).getTimezone());
        assertEquals("1", MyApplication.getStageDetailses().get(0).getS_id());

        TabLayout tabs = (TabLayout) dashboard.findViewById(R.id.tablayout_dashboard);
        String[] titles = {"Información", "Etapas", "En directo", "Fichas", "Documentos"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }
}
