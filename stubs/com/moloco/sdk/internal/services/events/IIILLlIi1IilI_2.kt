// Stand-in for the Moloco SDK's user-event builder service as the native view provider takes it.
package com.moloco.sdk.internal.services.events

interface IIILLlIi1IilI_2 : CustomUserEventBuilderService
