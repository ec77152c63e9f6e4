package app.di;

import app.solvovan.RetrieveLinkedProfilePoliciesUseCase;

/**
 * Provides RetrieveLinkedProfilePoliciesUseCase from SolvoVanModule#getRetrieveLinkedProfilePoliciesUseCase().
 */
public final class SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory
implements s6.a_2 {

    private final SolvoVanModule source;

    /**
     * A null module is accepted and fails only when get() calls into it.
     */
    public SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory(SolvoVanModule source) {
        this.source = source;
    }

    public static SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory of(SolvoVanModule source) {
        return new SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory(source);
    }

    /**
     * Every call has SolvoVanModule build a new use case, so repeated get() calls never
     * reuse one here.
     */
    public static RetrieveLinkedProfilePoliciesUseCase provide(SolvoVanModule source) {
        return R5.b_2.c(source.getRetrieveLinkedProfilePoliciesUseCase());
    }

    @Override
    public RetrieveLinkedProfilePoliciesUseCase get() {
        return provide(source);
    }
}
