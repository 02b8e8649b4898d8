/* Stand-in for the MSA device-id SDK's native library, which MainActivity loads: it holds nothing. */
