/*
 * Maps each editor language to the identifier string sent to the language server and to the syntax
 * highlighting definition returned by that language's get() factory. Identifiers are not unique:
 * Python and Python3 share "python", so a lookup by identifier needs its own rule for which
 * constant wins. NonProg uses the empty string for text that is not in a programming language.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import syntax.highlight.lang.impl.Python3Language;
import syntax.highlight.lang.impl.PythonLanguage;
import syntax.highlight.lang.impl.CLanguage;
import syntax.highlight.lang.impl.CppLanguage;
import syntax.highlight.lang.impl.CsharpLanguage;
import syntax.highlight.lang.impl.JavaLanguage;
import syntax.highlight.lang.impl.JavaScriptLanguage;
import syntax.highlight.lang.impl.LanguageDefinition;
import syntax.highlight.lang.impl.MakefileLanguage;
import syntax.highlight.lang.impl.NonProgLanguage;
import syntax.highlight.lang.impl.ObjCLanguage;
import syntax.highlight.lang.impl.PhpLanguage;
import syntax.highlight.lang.impl.RubyLanguage;
import syntax.highlight.lang.impl.XmlLanguage;

//LanguageIdentifiers.java
public enum LanguageIdentifiers {

    /**
     * Every get() call here runs once, when the enum class is initialised.
     */
    C("c", CLanguage.get()),
    Cpp("cpp", CppLanguage.get()),
    Csharp("csharp", CsharpLanguage.get()),
    Java("java", JavaLanguage.get()),
    JavaScript("javascript", JavaScriptLanguage.get()),
    Makefile("makefile", MakefileLanguage.get()),
    /**
     * The empty identifier stands for plain text that has no programming language.
     */
    NonProg("", NonProgLanguage.get()),
    ObjC("objective-c", ObjCLanguage.get()),
    Php("php", PhpLanguage.get()),
    Python("python", PythonLanguage.get()),
    /**
     * Shares Python's identifier; the two constants differ only in their highlighting definition.
     */
    Python3("python", Python3Language.get()),
    Ruby("ruby", RubyLanguage.get()),
    Xml("xml", XmlLanguage.get()),
    ;

    public final String identifier;
    public final LanguageDefinition language;

    LanguageIdentifiers(String identifier, LanguageDefinition language) {
        this.identifier = identifier;
        this.language = language;
    }
}
