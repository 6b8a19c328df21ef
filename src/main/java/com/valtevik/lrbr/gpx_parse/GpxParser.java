package com.valtevik.lrbr.gpx_parse;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the tracks of a GPX file: each "trk" with the points of its "trkseg" segments, in order.
 */
public class GpxParser {

    private final String path;
    /**
     * Empty until a parse succeeds. A failed parse keeps the last array that was read in full.
     */
    private Track[] tracks = new Track[0];

    public GpxParser(String path) {
        this.path = path;
    }

    /**
     * A missing file, broken XML or a point without a number for "lat" or "lon" throws, and the
     * tracks stay as they were.
     */
    public void parse(Context context) throws IOException, XmlPullParserException {
        FileInputStream inputStream = new FileInputStream(path);
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With a null encoding, the parser takes the encoding from the document itself.
            parser.setInput(inputStream, null);
            ArrayList<Track> found = new ArrayList<>();
            ArrayList<TrackPoint> points = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "trk".equals(parser.getName())) {
                    // Each track starts a new list. Points of several segments in one track are
                    // joined, and points before any track are dropped here.
                    points = new ArrayList<>();
                } else if (event == XmlPullParser.START_TAG && "trkpt".equals(parser.getName())) {
                    // A missing attribute gives null. parseDouble throws an unchecked exception
                    // for null or for text that is not a number.
                    points.add(new TrackPoint(Double.parseDouble(parser.getAttributeValue(null, "lat")),
                            Double.parseDouble(parser.getAttributeValue(null, "lon"))));
                } else if (event == XmlPullParser.END_TAG && "trk".equals(parser.getName())) {
                    // toArray copies the list, so later points never reach this track. A track
                    // with no points gives an empty array.
                    found.add(new Track(points.toArray(new TrackPoint[points.size()])));
                }
            }
            // Assigned only after the whole document has been read.
            tracks = found.toArray(new Track[found.size()]);
        } finally {
            inputStream.close();
        }
    }

    public Track[] getTracks() {
        // Returns the array itself, not a copy.
        return tracks;
    }

    /**
     * One track: the points of all its segments, in order.
     */
    public static class Track {

        private final TrackPoint[] points;

        Track(TrackPoint[] points) {
            this.points = points;
        }

        public TrackPoint[] getPoints() {
            return points;
        }
    }
}
