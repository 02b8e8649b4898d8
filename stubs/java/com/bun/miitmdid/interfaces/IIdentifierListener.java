package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-id SDK: told when the ids can be read. */
public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
