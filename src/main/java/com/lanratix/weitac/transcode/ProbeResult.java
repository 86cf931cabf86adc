/*
 * Parses the sectioned text printed by the probe into key-value maps. parse() walks the lines, and
 * for each header such as [STREAM] it reads key=value lines up to the matching [/STREAM] through
 * parseSection. Stream sections that carry an index are collected, and the first video and first
 * audio stream are remembered; the first [FORMAT] section is kept. The result is null unless at
 * least one stream and a format section were found. getVideoValue and getFormatValue give null
 * when the section or the key is absent.
 */
package com.lanratix.weitac.transcode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProbeResult {
    private List<Map<String,String> > streams = new ArrayList<>();
    private Map<String,String> videoStream;
    private Map<String,String> audioStream;
    private Map<String,String> formatSection;
    private String rawOutput;
    private int streamCount = 0;

    static ProbeResult parse(String dump) {
        String[]    lines   = dump.split("\n");
        ProbeResult probeResult = new ProbeResult();

        for (int i = 0; i < lines.length; i++) {
            if (isSectionHeader(lines[i])) {
                String tag          = lines[i];
                Map<String,String> section = parseSection(lines,i);
                // A malformed or unterminated section is skipped, and the scan goes on from the
                // next line, so later headers can still be found.
                if (section == null) {
                    continue;
                }

                i += section.size();

                if (tag.equals("[STREAM]")) {
                    probeResult.addStream(section);
                } else if (tag.equals("[FORMAT]")) {
                    probeResult.setFormat(section);
                }
            }
        }
        probeResult.rawOutput = dump;
        return (probeResult.isValid() ? probeResult : null);
    }

    private static Map<String,String> parseSection(String[] lines, int start) {
        String endTag = sectionEndTag(lines[start]);
        if (endTag == null) {
            return null;
        }

        Map<String,String> dictionary = new HashMap<String,String>();

        int i;
        for (i = start + 1; i < lines.length && !lines[i].equals(endTag); i++) {
            // The -1 limit keeps trailing empty strings, so "key=" gives two parts with an empty
            // value, while "a=b=c" gives three and rejects the whole section.
            String[] tuple = lines[i].split("=", -1);
            if (tuple.length != 2) {
                return null;
            }
            // N/A values are left out, so a lookup of such a key returns null, as for a missing
            // key.
            if ( ! tuple[1].equals("N/A") ) {
                dictionary.put(tuple[0].trim(),tuple[1].trim());
            }
        }

        // Running off the end without meeting the end tag means the section was never closed, so
        // it is rejected.
        if (i == lines.length) {
            return null;
        }

        return dictionary;
    }

    private static String sectionEndTag(String startTag) {
        if (!isSectionHeader(startTag)) {
            return null;
        }
        // Example: "[STREAM]" becomes "[/STREAM]".
        return "[/" + startTag.substring(1);
    }

    private static Boolean isSectionHeader(String tag) {
        // A header has at least three characters, starts with "[" but not "[/", and ends with "]".
        // "[x]" qualifies, while "[]" and "[/FORMAT]" do not.
        if (tag.length() < 3) {
            return false;
        }
        String firstChar = tag.substring(0,1);
        if (!firstChar.equals("[")) {
            return false;
        }
        String secondChar = tag.substring(0,2);
        if (secondChar.equals("[/")) {
            return false;
        }
        String lastChar = tag.substring(tag.length()-1,tag.length());
        if (!lastChar.equals("]")) {
            return false;
        }
        return true;
    }


    private ProbeResult() {}

    private void addStream(Map<String,String> stream) {
        String indexInfo = stream.get("index");
        // A stream section without an index is dropped entirely: it is not counted and cannot
        // become the video or audio stream.
        if (indexInfo==null) {
            return;
        }

        streams.add(stream);
        String type = stream.get("codec_type");
        if (type != null) {
            // codec_type is compared ignoring case, and only the first video and first audio
            // stream are kept for lookups.
            if (type.equalsIgnoreCase("video") && videoStream == null) {
                videoStream = stream;
            } else if (type.equalsIgnoreCase("audio") && audioStream == null) {
                audioStream = stream;
            }
        }
    }

    private void setFormat(Map<String,String> fmt) {
        if (formatSection == null) {
            formatSection = fmt;
        }
    }

    public String getVideoValue(String key) {
        return lookup(videoStream,key);
    }

    public String getFormatValue(String key) {
        return lookup(formatSection,key);
    }

    private boolean isValid() {
        return (rawOutput == null ? false : true) && (streams.size() == 0 ? false : true) &&  (formatSection == null ? false : true);
    }

    private String lookup(Map<String,String> dict,String field) {
        return (dict == null ? null : dict.get(field));
    }

}
