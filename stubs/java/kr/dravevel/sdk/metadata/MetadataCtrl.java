// Stand-in for the pen maker's SDK note description database (kr.dravevel.sdk.metadata.MetadataCtrl).
// Each parseBySAX call reads one .nproj file and adds its note; a note parsed again replaces the
// earlier description. Every query is answered from what was parsed; an unknown note gives 0, null
// or an empty list. The .nproj file is plain XML:
//   <nproj>
//     <book section="3" owner="27" code="668" kind="0" title="..." start_page="1" total_pages="4"
//           offset_left="0" offset_top="0" extra_info=""/>
//     <pages width="88.88" height="125.8" margin_left="3.2" margin_top="3.2">
//       <page number="2" width="..." height="..." margin_left="..." margin_top="..."/>
//     </pages>
//     <symbols>
//       <symbol page="1" name="Mail" action="email" param="email" left="70" top="5" right="85" bottom="12" type="0"/>
//     </symbols>
//   </nproj>
// code is the note id. A page element overrides the page size of one page; attributes it leaves
// out come from pages. A symbol with page="-1" or no page is on every page. Sizes, margins and
// symbol areas are in the paper units of the dots.
package kr.dravevel.sdk.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import kr.dravevel.sdk.ink.structure.Dot;
import kr.dravevel.sdk.ink.structure.Stroke;
import kr.dravevel.sdk.metadata.structure.Symbol;

public class MetadataCtrl implements IMetadataCtrl {
    private static final int ALL_PAGES = -1;
    private static final int WIDTH = 0, HEIGHT = 1, MARGIN_LEFT = 2, MARGIN_TOP = 3;
    private static final String[] PAGE_ATTRS = {"width", "height", "margin_left", "margin_top"};

    private static MetadataCtrl instance;

    private final Map<Integer, Note> notes = new ConcurrentHashMap<>();

    private static class Note {
        int section, owner, code, kind, startPage, totalPages;
        float offsetLeft, offsetTop;
        String title, extraInfo;
        float[] page = new float[4];
        Map<Integer, float[]> pages = new HashMap<>();
        ArrayList<Symbol> symbols = new ArrayList<>();
    }

    public static synchronized MetadataCtrl getInstance() {
        if (instance == null) {
            instance = new MetadataCtrl();
        }
        return instance;
    }

    private MetadataCtrl() {
    }

    @Override
    public void parseBySAX(InputStream in) throws ParserConfigurationException, SAXException, IOException {
        final Note note = new Note();
        final boolean[] hasBook = {false};
        try (InputStream is = in) {
            SAXParserFactory.newInstance().newSAXParser().parse(is, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes a) {
                    switch (qName) {
                        case "book":
                            hasBook[0] = true;
                            note.section = intAttr(a, "section", 0);
                            note.owner = intAttr(a, "owner", 0);
                            note.code = intAttr(a, "code", 0);
                            note.kind = intAttr(a, "kind", 0);
                            note.startPage = intAttr(a, "start_page", 0);
                            note.totalPages = intAttr(a, "total_pages", 0);
                            note.offsetLeft = floatAttr(a, "offset_left", 0);
                            note.offsetTop = floatAttr(a, "offset_top", 0);
                            String title = a.getValue("title");
                            note.title = title == null ? "" : title;
                            note.extraInfo = a.getValue("extra_info");
                            break;
                        case "pages":
                            for (int i = 0; i < PAGE_ATTRS.length; i++) {
                                note.page[i] = floatAttr(a, PAGE_ATTRS[i], 0);
                            }
                            break;
                        case "page":
                            float[] page = new float[PAGE_ATTRS.length];
                            for (int i = 0; i < PAGE_ATTRS.length; i++) {
                                page[i] = floatAttr(a, PAGE_ATTRS[i], Float.NaN);
                            }
                            note.pages.put(intAttr(a, "number", 0), page);
                            break;
                        case "symbol":
                            note.symbols.add(new Symbol(0, intAttr(a, "page", ALL_PAGES),
                                    strAttr(a, "name"), strAttr(a, "action"), strAttr(a, "param"),
                                    floatAttr(a, "left", 0), floatAttr(a, "top", 0),
                                    floatAttr(a, "right", 0), floatAttr(a, "bottom", 0),
                                    intAttr(a, "type", 0)));
                            break;
                    }
                }
            });
        }
        if (!hasBook[0]) {
            throw new SAXException("no book element");
        }
        for (Symbol symbol : note.symbols) {
            symbol.noteId = note.code;
        }
        notes.put(note.code, note);
    }

    private static String strAttr(Attributes a, String name) {
        String value = a.getValue(name);
        return value == null ? "" : value;
    }

    private static int intAttr(Attributes a, String name, int def) {
        String value = a.getValue(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
    }

    private static float floatAttr(Attributes a, String name, float def) {
        String value = a.getValue(name);
        return value == null || value.isEmpty() ? def : Float.parseFloat(value.trim());
    }

    /** One of WIDTH..MARGIN_TOP for a page: its own value if given, else the note's. */
    private float pageValue(int noteId, int pageNo, int index) {
        Note note = notes.get(noteId);
        if (note == null) {
            return 0;
        }
        float[] page = note.pages.get(pageNo);
        if (page != null && !Float.isNaN(page[index])) {
            return page[index];
        }
        return note.page[index];
    }

    @Override
    public float getPageWidth(int noteId, int pageNo) {
        return pageValue(noteId, pageNo, WIDTH);
    }

    @Override
    public float getPageHeight(int noteId, int pageNo) {
        return pageValue(noteId, pageNo, HEIGHT);
    }

    @Override
    public float getPageMarginLeft(int noteId, int pageNo) {
        return pageValue(noteId, pageNo, MARGIN_LEFT);
    }

    @Override
    public float getPageMarginTop(int noteId, int pageNo) {
        return pageValue(noteId, pageNo, MARGIN_TOP);
    }

    /** The symbols on a page; those on every page come as copies that carry this page number. */
    private ArrayList<Symbol> symbolsOf(int noteId, int pageNo) {
        ArrayList<Symbol> result = new ArrayList<>();
        Note note = notes.get(noteId);
        if (note == null) {
            return result;
        }
        for (Symbol s : note.symbols) {
            if (s.pageId == pageNo) {
                result.add(s);
            } else if (s.pageId == ALL_PAGES) {
                result.add(new Symbol(s.noteId, pageNo, s.name, s.action, s.param, s.left, s.top,
                        s.right, s.bottom, s.type));
            }
        }
        return result;
    }

    @Override
    public Symbol[] findApplicableSymbols(int noteId, int pageNo) {
        return symbolsOf(noteId, pageNo).toArray(new Symbol[0]);
    }

    /** The symbols of the stroke's page whose area holds at least one of its dots. */
    @Override
    public Symbol[] findApplicableSymbols(Stroke stroke) {
        ArrayList<Symbol> result = new ArrayList<>();
        for (Symbol s : symbolsOf(stroke.noteId, stroke.pageId)) {
            for (Dot dot : stroke.getDots()) {
                if (dot.x >= s.left && dot.x <= s.right && dot.y >= s.top && dot.y <= s.bottom) {
                    result.add(s);
                    break;
                }
            }
        }
        return result.toArray(new Symbol[0]);
    }

    @Override
    public String getTitle(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? null : note.title;
    }

    @Override
    public int getKind(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? 0 : note.kind;
    }

    @Override
    public float getNoteOffsetLeft(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? 0 : note.offsetLeft;
    }

    @Override
    public float getNoteOffsetTop(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? 0 : note.offsetTop;
    }

    @Override
    public int getSectionCode(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? 0 : note.section;
    }

    @Override
    public int getOwnerCode(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? 0 : note.owner;
    }

    @Override
    public int getStartPage(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? 0 : note.startPage;
    }

    @Override
    public int getTotalPages(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? 0 : note.totalPages;
    }

    @Override
    public String getExtraInfo(int noteId) {
        Note note = notes.get(noteId);
        return note == null ? null : note.extraInfo;
    }

    @Override
    public ArrayList<Integer> getNoteTypeList(int kind) {
        ArrayList<Integer> result = new ArrayList<>();
        for (Note note : notes.values()) {
            if (note.kind == kind) {
                result.add(note.code);
            }
        }
        Collections.sort(result);
        return result;
    }
}
