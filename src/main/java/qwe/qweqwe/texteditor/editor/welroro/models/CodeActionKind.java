/*
 * Package-private string constants that name code action kinds, from quick fixes through
 * refactorings to source-wide actions.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CodeActionKind.java
class CodeActionKind  
{
  public static final String QuickFix = "quickfix";
  public static final String Refactor = "refactor";
  /**
   * A dotted value names a narrower kind under its prefix, here under refactor.
   */
  public static final String RefactorExtract = "refactor.extract";
  public static final String RefactorInline = "refactor.inline";
  public static final String RefactorRewrite = "refactor.rewrite";
  public static final String Source = "source";
  public static final String SourceOrganizeImports = "source.organizeImports";	
}
