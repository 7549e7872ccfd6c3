/*
 * Import result: the imported count, per-row log messages and integer row error entries.
 */
package com.talronor.erpxt.base.model;

import java.util.List;

public class KsefImportSummary extends AuditableAggregateRoot {
    public int ImportedCount;
    public List<KsefMessage> Logs;
    public List<Integer> RowErrors;
}
