/*
 * Checks GpxParser against GPX written to temporary files. Tracks come back in file order, each
 * with the points of all its segments joined in order. A malformed or absent file makes parse
 * throw.
 */
package com.valtevik.lrbr.gpx_parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valtevik.lrbr.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GpxParserTest extends AppTest {

    /**
     * The parser takes a path, so each test's GPX is first written to a new temporary file.
     */
    private static GpxParser parse(String gpx) throws Exception {
        File file = File.createTempFile("route", ".gpx");
        Files.write(file.toPath(), gpx.getBytes(StandardCharsets.UTF_8));
        GpxParser parser = new GpxParser(file.getPath());
        parser.parse(RuntimeEnvironment.getApplication());
        return parser;
    }

    @Test
    public void readsEachTrackWithItsSegmentsInOrder() throws Exception {
        // The wpt is a waypoint outside any track and must not add a track or a point. A point
        // with an ele and a point without one are both accepted.
        GpxParser parser = parse("<?xml version=\"1.0\"?><gpx xmlns=\"http://www.topografix.com/GPX/1/1\">"
                + "<wpt lat=\"1\" lon=\"1\"/>"
                + "<trk><name>a</name><trkseg><trkpt lat=\"42.5\" lon=\"-2.25\"><ele>400</ele></trkpt><trkpt lat=\"42.6\" lon=\"-2.3\"/></trkseg>"
                + "<trkseg><trkpt lat=\"42.7\" lon=\"-2.4\"/></trkseg></trk>"
                + "<trk><trkseg><trkpt lat=\"43\" lon=\"-3\"/></trkseg></trk></gpx>");

        GpxParser.Track[] tracks = parser.getTracks();
        assertEquals(2, tracks.length);
        TrackPoint[] first = tracks[0].getPoints();
        // Two segments of 2 and 1 points make 3, so first[2] is the point from the second segment.
        assertEquals(3, first.length);
        assertEquals(42.5, first[0].getLatitude(), 0);
        assertEquals(-2.25, first[0].getLongitude(), 0);
        assertEquals(42.7, first[2].getLatitude(), 0);
        assertEquals(43, tracks[1].getPoints()[0].getLatitude(), 0);
    }

    @Test
    public void aBrokenOrMissingFileThrows() throws Exception {
        try {
            // The trkpt is never closed, so the pull parser stops on the mismatched end tag.
            parse("<gpx><trk><trkseg><trkpt lat=\"42\" lon=\"-2\"></trkseg>");
            fail("broken");
        } catch (XmlPullParserException expected) {
        }
        try {
            new GpxParser(RuntimeEnvironment.getApplication().getFilesDir().getPath() + "missing.gpx").parse(RuntimeEnvironment.getApplication());
            fail("missing");
        } catch (FileNotFoundException expected) {
        }
    }
}
