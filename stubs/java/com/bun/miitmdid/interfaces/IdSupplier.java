package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-id SDK: hands out the device's ids. */
public interface IdSupplier {
    String getOAID();
}
