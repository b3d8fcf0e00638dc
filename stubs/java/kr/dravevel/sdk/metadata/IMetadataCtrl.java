// Stand-in for the pen maker's SDK note description database interface
// (kr.dravevel.sdk.metadata.IMetadataCtrl). noteId is the note type (book code).
package kr.dravevel.sdk.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import kr.dravevel.sdk.ink.structure.Stroke;
import kr.dravevel.sdk.metadata.structure.Symbol;

public interface IMetadataCtrl {
    /** Parses one .nproj file, adds its note to those parsed before, and closes the stream. */
    void parseBySAX(InputStream in) throws ParserConfigurationException, SAXException, IOException;

    float getPageWidth(int noteId, int pageNo);

    float getPageHeight(int noteId, int pageNo);

    float getPageMarginLeft(int noteId, int pageNo);

    float getPageMarginTop(int noteId, int pageNo);

    Symbol[] findApplicableSymbols(int noteId, int pageNo);

    Symbol[] findApplicableSymbols(Stroke stroke);

    String getTitle(int noteId);

    int getKind(int noteId);

    float getNoteOffsetLeft(int noteId);

    float getNoteOffsetTop(int noteId);

    int getSectionCode(int noteId);

    int getOwnerCode(int noteId);

    int getStartPage(int noteId);

    int getTotalPages(int noteId);

    String getExtraInfo(int noteId);

    ArrayList<Integer> getNoteTypeList(int kind);
}
