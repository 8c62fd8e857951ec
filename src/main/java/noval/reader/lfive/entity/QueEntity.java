/*
 * One row of the que table, filled field by field in SQLdm.
 */
package noval.reader.lfive.entity;

public class QueEntity {
    public String img;
    public String Question;
}
