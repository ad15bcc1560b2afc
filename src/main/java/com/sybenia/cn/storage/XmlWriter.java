/*
 * Serializes a map to an output stream as a standalone UTF-8 XML document, using the serializer
 * from android.util.Xml. Each entry becomes one child element of the root, tagged by its value
 * type.
 */
package com.sybenia.cn.storage;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

//Writes a map as <map><string name="k">v</string>…</map>; Long values as <long name="k" value="v"/>.
final class XmlWriter {
    static void write(Map map, FileOutputStream out) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, "utf-8");
        serializer.startDocument("utf-8", true);
        serializer.startTag(null, "map");
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // Only Long values get the long tag. Any other type, Integer included, is written as
            // text through String.valueOf, so a null value becomes the text null.
            String tag = e.getValue() instanceof Long ? "long" : "string";
            serializer.startTag(null, tag).attribute(null, "name", String.valueOf(e.getKey()));
            if (e.getValue() instanceof Long)
                serializer.attribute(null, "value", e.getValue().toString());
            else
                serializer.text(String.valueOf(e.getValue()));
            serializer.endTag(null, tag);
        }
        serializer.endTag(null, "map");
        // endDocument closes any open tags and flushes the output. The stream is not closed here,
        // so the caller must close it.
        serializer.endDocument();
    }
}
