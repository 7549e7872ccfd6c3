/*
 * Orders in which message threads can be sorted: by modification date, by status, or by both.
 */
package com.talronor.erpxt.base.model;

public enum MessageThreadSortType
{
    LastModificationDateDesc,
    LastModyficationDateAsc,
    Status,
    StatusAndLastModificationDateDesc,
}
