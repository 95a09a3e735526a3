/*
 * Static helpers that store BuildOrderRequest rows through DbHelper's DAO and find them with
 * hand-built SQL where clauses. saveOrder inserts or updates by googleOrderId. The finders each
 * return the first matching row or null, and the delete methods remove rows by one column value.
 */
package com.calvira.sdk;

import android.content.Context;

import com.calvira.sdk.entity.PayType;
import com.calvira.sdk.http.data.request.BuildOrderRequest;

import java.util.List;

public class OrderDao {

    /**
     * The match uses orderId, not the request's own fields. With no existing row the request is
     * inserted; otherwise rows whose googleOrderId equals orderId are updated from the request.
     * The result is whatever the DAO's insert or update returns.
     */
    public static long saveOrder(Context context, BuildOrderRequest request, String orderId) {
        BuildOrderRequest saved = findOrderByGoogleId(context, orderId);
        if (saved == null) return insertOrder(context, request);
        return DbHelper.getInstance(context).getDao(BuildOrderRequest.class).update(request, "googleOrderId", orderId);
    }

    public static BuildOrderRequest findNonGoogleOrder(Context context) {
        StringBuffer where = new StringBuffer();
        where.append(" where ");
        where.append(" payType <> '").append(PayType.GOOGLE.getPayType()).append("' limit 1");
        // The clause ends in limit 1, so the list holds at most one row and its first element is
        // the answer.
        List<BuildOrderRequest> order = DbHelper.getInstance(context).getDao(BuildOrderRequest.class).query(where.toString(), null);
        // A null list and an empty list both mean no match.
        if (order == null || order.isEmpty()) return null;
        return order.get(0);
    }

    public static BuildOrderRequest findOrderByGoogleId(Context context, String googleOrderId) {
        // For the id O'Neil the clause becomes googleOrderId = 'O''Neil' limit 1. A null id is
        // appended as the text null, so it matches a stored string null, not SQL NULL.
        StringBuffer where = new StringBuffer();
        where.append(" where ");
        // Quotes are doubled so the id cannot break out of the SQL literal
        where.append("googleOrderId = '").append(googleOrderId == null ? null : googleOrderId.replace("'", "''")).append("' limit 1");
        List<BuildOrderRequest> order = DbHelper.getInstance(context).getDao(BuildOrderRequest.class).query(where.toString(), null);
        if (order == null || order.isEmpty()) return null;
        return order.get(0);
    }

    public static long insertOrder(Context context, BuildOrderRequest order) {
        return DbHelper.getInstance(context).getDao(BuildOrderRequest.class).insert(order);
    }

    /**
     * Finds an order paid through GOOGLE, not yet uploaded (isUploadFinish 0) and whose
     * googleOrderId differs from the fixed literal. Under SQL rules a row whose googleOrderId is
     * NULL fails the <> test and is skipped.
     */
    public static BuildOrderRequest findPendingGoogleOrder(Context context) {
        StringBuffer where = new StringBuffer();
        where.append(" where ");
        where.append(" payType = '").append(PayType.GOOGLE.getPayType()).append("' and ");
        where.append(" googleOrderId <> '").append("xj12345678").append("' and ");
        where.append("isUploadFinish=").append("0  limit 1");
        List<BuildOrderRequest> order = DbHelper.getInstance(context).getDao(BuildOrderRequest.class).query(where.toString(), null);
        if (order == null || order.isEmpty()) return null;
        return order.get(0);
    }

    /**
     * Deletes rows whose companyOrderNo equals orderId, using the DAO's single-column delete.
     */
    public static void deleteByCompanyOrderNo(Context context, String orderId) {
        DbHelper.getInstance(context).getDao(BuildOrderRequest.class).delete("companyOrderNo", orderId);
    }

    public static void deleteByGoogleOrderId(Context context, String orderId) {
        DbHelper.getInstance(context).getDao(BuildOrderRequest.class).delete("googleOrderId", orderId);
    }
}
