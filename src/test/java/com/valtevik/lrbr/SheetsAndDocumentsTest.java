/*
 * Checks the dashboard's sheets and documentation tabs end to end. Each list shows the items from
 * the server's data folder, and it grows after a new item is written to that folder and the list
 * is pulled. A tap opens the item: a sheet opens its own details screen, and a document starts a
 * viewer for the file.
 */
package com.valtevik.lrbr;

import static com.valtevik.lrbr.DetailsTest.openNext;
import static com.valtevik.lrbr.InformationTabTest.text;
import static com.valtevik.lrbr.StagesTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.activity.InformationsheetsesDetailsActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SheetsAndDocumentsTest extends AppTest {

    /**
     * Adds an item to a collection on the server, pulls the tab's list and waits for the repaint.
     */
    private static void addAndRefresh(View tab, String collection, String item) throws Exception {
        // The collection's JSON file is edited in place, and the refreshed count shows that the
        // server's next answer already holds the new item.
        String list = new String(Files.readAllBytes(data.resolve(collection + ".json")), StandardCharsets.UTF_8);
        // String.replace changes every ']' in the file, so this appends only while the list has
        // exactly one, its closing bracket: [{...}] becomes [{...},item].
        Files.write(data.resolve(collection + ".json"), list.replace("]", "," + item + "]").getBytes(StandardCharsets.UTF_8));
        pullToRefresh((SwipeRefreshLayout) tab.findViewById(R.id.swiperefresh));
        run(2 * POLL);
    }

    @Test
    public void sheetsTabListsRefreshesAndOpensASheet() throws Exception {
        DashboardActivity dashboard = launch();
        // Position 3 is the sheets tab; openTab selects it and lets POLL milliseconds pass before
        // its view is read.
        View tab = openTab(dashboard, 3, POLL).getView();
        RecyclerView sheets = (RecyclerView) tab.findViewById(R.id.recycler_events);
        assertEquals("Dorsales", text(sheets.getChildAt(0), R.id.informationsheetses_title));
        assertEquals("Carrera", text(sheets.getChildAt(0), R.id.informationsheetses_type_information_sheet_name));

        addAndRefresh(tab, "informationsheets", "{\"id\":\"s2\",\"title\":\"Duchas\"}");
        assertEquals(2, sheets.getAdapter().getItemCount());

        sheets.getChildAt(0).performClick();
        InformationsheetsesDetailsActivity sheet = openNext(dashboard, InformationsheetsesDetailsActivity.class);
        assertEquals("Dorsales", text(sheet.getWindow().getDecorView(), R.id.informationsheets_title));
        assertEquals("Carrera", text(sheet.getWindow().getDecorView(), R.id.informationsheets_type_name));
    }

    @Test
    public void documentationTabListsRefreshesAndOpensAFile() throws Exception {
        DashboardActivity dashboard = launch();
        View tab = openTab(dashboard, 4, POLL).getView();
        RecyclerView documents = (RecyclerView) tab.findViewById(R.id.recycler_document);
        assertEquals("Reglamento", text(documents.getChildAt(0), R.id.document_title));
        assertEquals("PDF", text(documents.getChildAt(0), R.id.documet_name));

        addAndRefresh(tab, "documents", "{\"id\":\"d2\",\"title\":\"Mapa\",\"filename\":\"mapa.pdf\"}");
        assertEquals(2, documents.getAdapter().getItemCount());

        // Index 1 is the item just added, so the started intent's path comes from the filename
        // mapa.pdf written above, not from the first document.
        documents.getChildAt(1).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://files.example/uploads/mapa.pdf", open.getDataString());
    }
}
